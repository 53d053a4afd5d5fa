/*
 * Volley request that deactivates the current account, identified by the stored account id and
 * access token.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class DeactivateRequest2 extends CustomRequest {

    final DeactivateFragment fragment;

    DeactivateRequest2(DeactivateFragment fragment1, int method, String url, Map jsonRequest, Response.Listener listener,
            Response.ErrorListener errorListener){

        super(method, url, jsonRequest, listener,errorListener);

        fragment = fragment1;

    }

    @Override
    protected Map<String, String> getParams() {

        // Only three fields are sent. clientId is always the fixed string "1", while the id and
        // token are read from the App singleton when Volley asks for the parameters.
        Map<String, String>  params = new HashMap<String, String>();

        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());

        return params;
    }
}
