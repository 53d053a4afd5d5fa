/*
 * A Volley POST request that removes one user from the blacklist. The constructor is given null
 * params; the form fields come from getParams instead. getParams reads the signed-in account id
 * and access token from App, and the blocked user's id from the item the click listener captured.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class BlacklistRemoveRequest extends CustomRequest {
    final BlacklistRemoveClickListener clickListener;

    BlacklistRemoveRequest(BlacklistRemoveClickListener listener, int method, String url,
                           Map<String, String> params, Response.Listener<JSONObject> jsonResponse,
                           Response.ErrorListener errorListener) {
        super(method, url, params, jsonResponse, errorListener);
        clickListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // post params
        Map<String, String> params = new HashMap<>();
        // Ids are sent as decimal strings, so an account id of 42 is posted as "42". The values
        // are read when the request asks for them, not when it is built.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(clickListener.item.getBlockedUserId()));

        return params;
    }
}
