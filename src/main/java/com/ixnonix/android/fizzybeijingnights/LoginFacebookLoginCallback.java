/*
 * First step of Facebook sign-in: on a successful Facebook login it marks progress on
 * LoginFragment and asks the Graph API for the user's profile. The answer goes to
 * LoginFacebookProfileCallback, which reaches the fragment through loginFragment, so this object
 * links the two stages.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixnonix.android.fizzybeijingnights.app.App;

class LoginFacebookLoginCallback implements
		FacebookCallback<LoginResult> {
	final LoginFragment loginFragment;
	LoginFacebookLoginCallback (LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// Without a connection the login result is dropped and no loading is shown.
		if(App.getInstance().isConnected()==true) {
			// Set before the dialog so that the later stages see a sign-in under way; they clear
			// it on failure.
			loginFragment.progressPending = true;
			loginFragment.showProgressDialog();
	        GraphRequest request = GraphRequest.newMeRequest(
	        		AccessToken.getCurrentAccessToken(),
	                new LoginFacebookProfileCallback(this)
	        );
	        Bundle parameters = new Bundle();
	        // Requests id, name, link and email. LoginFacebookProfileCallback reads id, name and email
	        // when present.
	        parameters.putString("fields", "id,name,link,email");
	        request.setParameters(parameters);
			// executeAsync returns at once; the profile arrives later on the callback.
			request.executeAsync();
		}
	}
	
	/**
	 * Cancel and error do nothing, and loginInProgress is left as it was.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException exception) {
	}
}
