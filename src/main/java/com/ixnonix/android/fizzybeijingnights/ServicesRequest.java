/*
 * A Volley request for the services screen whose parameters are built from the signed-in session
 * rather than from the caller.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ServicesRequest extends CustomRequest {

    ServicesRequest(ServicesFragment c, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        servicesFragment = c;

    }

    private ServicesFragment servicesFragment;

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on every call, and the params given to the constructor are not what
        // this returns. clientId is the fixed "1", and the account id is App's long id as decimal
        // text; for example, 42 becomes "42".
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("accountId", Long.toString(App.getInstance().getId()));
        return params;
    }
}
