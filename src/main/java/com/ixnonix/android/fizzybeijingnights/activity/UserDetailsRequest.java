/*
 * Volley request for one user's details. getParams builds a new map instead of using the
 * constructor's params. It holds the viewer's account id and access token from the App singleton,
 * plus the activity's profileId for the user being looked up.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserDetailsRequest extends CustomRequest {

    private final UserDetailsActicity activity;

    UserDetailsRequest(UserDetailsActicity act, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = act;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // profileId is read when getParams runs, so it must be set on the activity before the
        // request is sent.
        params.put("profileId", Long.toString(this.activity.profileId));
        return params;
    }
}
