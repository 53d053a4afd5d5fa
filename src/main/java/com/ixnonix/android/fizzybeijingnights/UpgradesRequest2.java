/*
 * A CustomRequest for UpgradesFragment whose getParams() ignores the params map given to the
 * constructor. It builds the POST body from the signed-in account held by App, plus a fixed cost.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementation of upgrade requests
 */
class UpgradesRequest2 extends CustomRequest {

    final UpgradesFragment fragment;

    UpgradesRequest2(UpgradesFragment fragment, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Creates data to be sent as body of POST request
     * @return params for the request
     */
    @Override
    protected Map<String, String> getParams() {
        // A fresh map is built on each call, so the body carries the account id and access token
        // App holds at send time.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // The cost is sent as the string "200".
        params.put("cost", Integer.toString(200));
        return params;
    }
}
