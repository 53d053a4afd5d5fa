/*
 * Handles the username-availability reply for SignupUsernameTextWatcher: when the response carries
 * an error flag, the taken-login error is shown on the signup fragment's login input.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response.Listener;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the username check
 *
 */
class UsernameTakenListener implements Listener<JSONObject> {

    final SignupUsernameTextWatcher holder;
    UsernameTakenListener(SignupUsernameTextWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Drops replies that arrive after the fragment is detached, because getString and the
        // input field need an attached fragment.
        if (!holder.fragment.isAdded()) return;
        try {

            if ( response.getBoolean("error")) holder.fragment.loginInput.setError(holder.fragment.getString(R.string.error_login_taken));

        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }

    }
}
