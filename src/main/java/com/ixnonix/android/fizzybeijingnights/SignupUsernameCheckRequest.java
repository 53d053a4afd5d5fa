/*
 * Username-availability POST whose only parameter is read from the fragment, through the watcher,
 * when Volley builds the body. It therefore carries the username stored by the latest
 * isUsernameValid call.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class SignupUsernameCheckRequest extends CustomRequest {
    private final SignupUsernameTextWatcher watcher;

    /**
     * The params map is passed to CustomRequest, but getParams below builds its own map and never
     * reads it.
     */
    SignupUsernameCheckRequest(SignupUsernameTextWatcher watcher, int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.watcher = watcher;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", watcher.fragment.username);
        return params;
    }
}
