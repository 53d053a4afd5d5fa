/*
 * Builds the pro-mode upgrade request. Its form body carries the signed-in account's id and access
 * token plus a fixed cost field, and it replaces the params map given to the constructor.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class UpgradeRequest extends CustomRequest {
    final UpgradesFragment upgradesFragment;

    UpgradeRequest(UpgradesFragment fragment, int method, String url, Map params, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.upgradesFragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // The cost is a constant written as the string "150"; no value from the fragment goes into
        // the body.
        params.put("cost", Integer.toString(150));
        return params;
    }
}
