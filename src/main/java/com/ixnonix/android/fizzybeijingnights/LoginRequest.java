/*
 * Builds the POST parameters for a login request, reading the entered username and password from
 * LoginFragment. A fixed client id and app name are added to them. The credentials are read when
 * the parameters are requested, so the fragment's fields must be set before the request is sent.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends CustomRequest {
    final LoginFragment loginFragment;

    LoginRequest(LoginFragment loginFragment, int method, String url, Map<String, String> params,
                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);

        this.loginFragment = loginFragment;
    }
    @Override
    protected Map<String, String> getParams() {
        // The params map given to the constructor is only passed to super; this map is the one
        // returned here.
        Map<String, String> params = new HashMap<String, String>();

        params.put("username", loginFragment.username);
        params.put("password", loginFragment.password);
        params.put("clientId", "1");
        params.put("appName", "Beijing Nights");

        return params;
    }
}
