/*
 * Volley request for an upgrade purchase, sending the account id, the access token and a cost.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class UpgradesRequest extends CustomRequest {

    final UpgradesFragment fragment;

    UpgradesRequest(UpgradesFragment fragment1, int method, String url, Map jsonRequest,
                    Response.Listener listener,
                    Response.ErrorListener errorListener){

        super(method, url, jsonRequest, listener,errorListener);

        fragment = fragment1;

    }

    @Override
    protected Map<String, String> getParams()
    {

        // The cost is fixed here at 170 and sent as the string "170". The server's reply decides
        // whether the purchase succeeds.
        int cost = 170;

        Map<String, String>  params = new HashMap<>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("cost", Integer.toString(cost));

        return params;

    }

}
