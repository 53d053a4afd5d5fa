/*
 * Delegates all parsing and UI to LoginFragment.onSignInResponse; unlike the password listener, it
 * ignores the returned flag and saves nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Reply to the Facebook sign-in. A Facebook id that no account holds gets a notice.
 */
class LoginFacebookResponseListener implements Response.Listener<JSONObject> {
    final LoginFragment fragment;

    LoginFacebookResponseListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.onSignInResponse(response, R.string.msg_facebook_not_linked);
    }
}
