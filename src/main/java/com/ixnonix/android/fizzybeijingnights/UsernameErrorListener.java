/*
 * Handles a failed username request from the registration username watcher by logging the error
 * under the "Username()" tag, with no change to the watcher or the screen.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UsernameErrorListener implements Response.ErrorListener {

    UsernameErrorListener(RegisterUsernameTextWatcher s) {
        adapter = s;
    }

    private RegisterUsernameTextWatcher adapter;


    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("Username()" ,error.toString());
    }
}
