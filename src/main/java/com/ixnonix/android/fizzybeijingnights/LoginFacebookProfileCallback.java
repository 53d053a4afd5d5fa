/*
 * Second step of Facebook sign-in: reads the Graph profile into LoginFragment, logs out of the
 * Facebook SDK, then either continues to the app's own Facebook sign-in or reports a failure. All
 * of the decisions sit in finally, so they run whether or not parsing succeeded.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

class LoginFacebookProfileCallback implements
		GraphRequest.GraphJSONObjectCallback {
	final LoginFacebookLoginCallback facebookLoginCallback;
	LoginFacebookProfileCallback (LoginFacebookLoginCallback facebookLoginCallback) {
		this.facebookLoginCallback = facebookLoginCallback;
	}

	@Override
	public void onCompleted(JSONObject object, GraphResponse response) {
		// A null object throws here and is handled like malformed JSON by the Throwable handler.
		try {
			// id and name are required. email is read only when present.
			facebookLoginCallback.loginFragment.facebookId = object.getString("id");
			facebookLoginCallback.loginFragment.facebookName = object.getString("name");
			if(object.has("email"))
				facebookLoginCallback.loginFragment.facebookEmail = object.getString("email");
		} catch (Throwable t) {
			// If parsing fails, a field not yet read keeps its earlier value.
			Log.e("Profile", "Could not parse malformed JSON: \"" + String.valueOf(object) + "\"");
		} finally {
			// the Facebook session is only needed to read the profile
			if (AccessToken.getCurrentAccessToken() != null) {
				com.facebook.login.LoginManager.getInstance().logOut();
			}
			Log.d("Profile", String.valueOf(object));
			// Login completes only with a connection and a non-empty facebookId. Otherwise
			// progressPending is cleared and the error is shown.
			if(App.getInstance().isConnected()==true) {
				if(!facebookLoginCallback.loginFragment.facebookId.equals("")) {
					facebookLoginCallback.loginFragment.signInWithFacebook();
				} else {
					// Both failure branches clear progressPending before showFacebookError, the
					// same way LoginErrorListener clears it before its toast.
					facebookLoginCallback.loginFragment.progressPending = false;
					facebookLoginCallback.loginFragment.showFacebookError();
				}
			} else {
				facebookLoginCallback.loginFragment.progressPending = false;
				facebookLoginCallback.loginFragment.showFacebookError();
			}
		}
	}
}
