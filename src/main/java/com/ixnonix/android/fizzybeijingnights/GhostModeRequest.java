/*
 * Sends the ghost mode purchase to the server. getParams ignores the map passed to the constructor
 * and builds a fresh one each time it is called, with the account id, the access token and the
 * fixed cost.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the ghost mode upgrade, sent with the account credentials and its cost.
 */
class GhostModeRequest extends CustomRequest {
    final UpgradesFragment fragment;

    GhostModeRequest(UpgradesFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // This must match the 100 that GhostModeClickListener checks against the balance, or the
        // check and the charge would disagree.
        params.put("cost", Integer.toString(100));
        return params;
    }
}
