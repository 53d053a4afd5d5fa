/*
 * Volley request for the logout call. Its form body comes from getParams, not from the params map
 * given to the constructor.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LogoutRequest extends CustomRequest {

    private final AccountLogoutConfirmListener owner;

    LogoutRequest(AccountLogoutConfirmListener own, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.owner = own;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call. It holds client id "1" and the current account id and
        // access token, read from the App singleton at that moment.
        Map<String, String> params = new HashMap<>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        return params;
    }
}
