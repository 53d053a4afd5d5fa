/*
 * Builds the block request sent from UserDetailsActicity. The constructor passes its arguments to
 * CustomRequest, and getParams names the target from the activity's loaded profile.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class UserDetailsBlockRequest extends CustomRequest {
    final UserDetailsActicity activity;

    /**
     * params is a raw Map, so nothing checks the key and value types the caller passes.
     */
    UserDetailsBlockRequest(UserDetailsActicity activity, int method, String url, Map params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // activity.profile must be set by the time the request is sent, since its id is read here.
        params.put("profileId", Long.toString(activity.profile.getId()));
        params.put("reason", "example");
        return params;
    }

}
