/*
 * Passes the reply to LoginFragment.onSignInResponse and, only when that reports success, stores
 * the typed username and password through saveUserUtils.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Reply to the password sign-in. The credentials are kept so that ResigninActicity can sign in
 * again after a log-out.
 */
class LoginPasswordResponseListener implements Response.Listener<JSONObject> {
    final LoginFragment fragment;

    LoginPasswordResponseListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The boolean result decides whether the credentials are kept; a rejected login leaves the
        // credentials saved earlier untouched.
        if (fragment.onSignInResponse(response, R.string.msg_incorrect_login_password)) {
            fragment.saveUserUtils.setUserName(fragment.username);
            fragment.saveUserUtils.setPwd(fragment.password);
        }
    }
}
