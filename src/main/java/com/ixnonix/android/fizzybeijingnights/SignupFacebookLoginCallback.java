/*
 * Turns a successful Facebook login on the sign-up form into a Graph API profile request and marks
 * the fragment busy while that request runs. ProfileGraphCallback receives this callback and
 * handles the profile reply. Errors and cancels leave the form unchanged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixnonix.android.fizzybeijingnights.app.App;

class SignupFacebookLoginCallback implements FacebookCallback<LoginResult> {
	final SignupFragment fragment;

	SignupFacebookLoginCallback(SignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// When offline, the login result is dropped and no progress is shown.
		if (!App.getInstance().isConnected())
			return;

		// loading stays true until ProfileGraphCallback either continues sign-in or clears it.
		fragment.loading = true;
		fragment.showProgress();

		// The current access token is the one this login has just stored.
		GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new ProfileGraphCallback(this));
		Bundle parameters = new Bundle();
		// Asks for id, name, link and email, but only id, name and email are read.
		parameters.putString("fields", "id,name,link,email");
		request.setParameters(parameters);
		// The call returns at once, and the reply arrives later on ProfileGraphCallback.
		request.executeAsync();
	}

	@Override
	public void onError(FacebookException exception) {

	}

	@Override
	public void onCancel() {

	}
}
