/*
 * Finishes a Facebook sign-up step. It takes the Graph profile's id, name and optional email,
 * signs out of the Facebook SDK, then either starts server authorization or returns the signup
 * fragment to its idle state.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

/**
 * Handles the Graph "me" response for SignupFacebookLoginCallback and writes the parsed fields into its
 * fragment.
 */
class ProfileGraphCallback implements GraphRequest.GraphJSONObjectCallback {
	private final SignupFacebookLoginCallback loginCallback;

	ProfileGraphCallback(SignupFacebookLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onCompleted(JSONObject object, GraphResponse response) {
		// Catching Throwable covers a missing "id" or "name" and a null object; fields already
		// read before the failure stay set.
		try {
			// Facebook Profile JSON data
			loginCallback.fragment.facebookId = object.getString("id");
			loginCallback.fragment.facebookName = object.getString("name");
			if (object.has("email"))
				loginCallback.fragment.facebookEmail = object.getString("email");
		} catch (Throwable t) {
			Log.e("Profile", "Could not parse malformed JSON: \"" + String.valueOf(object) + "\"");
		} finally {
			// The Facebook session is only needed to read the profile, so it is closed whether or
			// not parsing worked.
			if (AccessToken.getCurrentAccessToken() != null) {
				LoginManager.getInstance().logOut();
			}

			// Log to Logcat
			Log.d("Profile", String.valueOf(object));

			if (App.getInstance().isConnected()) {
				// Calls equals on facebookId, so the fragment field must be non-null here even if
				// parsing failed before setting it.
				if (!loginCallback.fragment.facebookId.equals("")) {
					loginCallback.fragment.authorizeByFacebook();
				} else {
					// Without a Facebook id, or without a network, loading is cleared and progress
					// hidden so the user can try again.
					loginCallback.fragment.loading = false;
					loginCallback.fragment.hideProgress();
				}
			} else {
				loginCallback.fragment.loading = false;
				loginCallback.fragment.hideProgress();
			}
		}
	}
}
