/*
 * Error callback for the signup username check that ignores every Volley error, so a failed
 * request changes nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UsernameCheckErrorListener implements Response.ErrorListener {
    final SignupUsernameTextWatcher owner;
    UsernameCheckErrorListener(SignupUsernameTextWatcher usernameTextWatcher) {
        owner=usernameTextWatcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
