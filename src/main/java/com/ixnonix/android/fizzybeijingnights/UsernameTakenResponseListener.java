/*
 * Handles the reply to the registration username check. When the server sets its error flag, the
 * registration screen's login field shows the login-taken error.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class UsernameTakenResponseListener implements Response.Listener<JSONObject> {
    final RegisterUsernameTextWatcher owner;

    UsernameTakenResponseListener(RegisterUsernameTextWatcher usernameTextWatcher2) {
        owner=usernameTextWatcher2;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A false flag leaves any earlier error on the field in place, since nothing here
            // clears it.
            if (response.getBoolean("error")){
                owner.adapter.registerActivity.loginInput.setError(owner.adapter.registerActivity.getString(R.string.error_login_taken));
            }
        } catch (JSONException e) {
            // A reply without a boolean error field is only logged.
            e.printStackTrace();
        }
    }
}
