/*
 * Handles the Facebook profile answer. It stores the profile id in the fragment, signs out of the
 * Facebook session, and then either asks the fragment to link the id to the account or clears the
 * busy state. The finally block runs after a successful read and after any parse failure, so every
 * outcome goes through the same decision and loading is either handed on to connectFacebook's
 * request or cleared here.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

class ServicesFacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final ServicesFacebookLoginCallback owner;
    ServicesFacebookProfileCallback(ServicesFacebookLoginCallback loginCallback3) {
        owner = loginCallback3;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // If "id" is missing or unreadable, facebookId keeps its previous value, and the
            // finally block still decides what to show.
            owner.fragment.facebookId = object.getString("id");
        } catch (Throwable t) {
            // A null object also lands here, because calling getString on it throws.
            Log.e("Profile", "Could not parse malformed JSON: \"" + String.valueOf(object) + "\"");
        } finally {
            // Sign out of the Facebook session once the profile id has been read
            if (AccessToken.getCurrentAccessToken() != null)
                LoginManager.getInstance().logOut();
            Log.d("Profile", String.valueOf(object));
            if (App.getInstance().isConnected()) {
                // An empty facebookId means no profile id was obtained, so progress is hidden
                // instead of linking the account.
                if (!owner.fragment.facebookId.equals("")) {
                    owner.fragment.connectFacebook();
                } else {
                    owner.fragment.loading = false;
                    owner.fragment.hideProgress();
                }
            } else {
                owner.fragment.loading = false;
                owner.fragment.hideProgress();
            }
        }
    }
}
