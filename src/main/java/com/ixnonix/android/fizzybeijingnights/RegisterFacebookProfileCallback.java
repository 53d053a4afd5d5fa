/*
 * Graph callback at the end of the Facebook sign-up path. It copies id, name and e-mail into
 * RegisterActivity and logs out of Facebook. It then calls signinByFacebookId when an id is known,
 * or ends the progress that handleFacebookToken started.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Graph profile fields into the register activity, then signs out of Facebook and either
 * continues sign-in or stops the progress.
 */
class RegisterFacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final RegisterActivity activity;

    RegisterFacebookProfileCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object makes has throw a NullPointerException. That exception is caught and
        // logged, and the finally block still runs.
        try {
            // Each field is optional, so a missing key leaves the activity's earlier value. If
            // parsing fails part way, the fields already read stay set.
            if (object.has("id")) {
                this.activity.facebookId = object.getString("id");
            }
            if (object.has("name")) {
                this.activity.facebookName = object.getString("name");
            }
            if (object.has("email")) {
                this.activity.facebookEmail = object.getString("email");
            }
        } catch (JSONException | NullPointerException e) {
            Log.e("Facebook Login", "Could not parse malformed JSON: \"" + String.valueOf(object) + "\"");
        } finally {
            // Sign out of Facebook once the profile data has been read
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            // This runs in finally, so it also runs after a parse error. Sign-in continues only
            // when the id is non-empty.
            if (!this.activity.facebookId.equals("")) {
                // An id kept from an earlier reply also counts here. facebookId starts empty, so
                // with no id ever read, only the progress is hidden.
                this.activity.signinByFacebookId();
            } else {
                this.activity.hideProgress();
            }
        }
    }
}
