/*
 * Request for the matches list whose parameters are built when Volley asks for them, reading the
 * session from App and the paging cursor from MatchesFragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * App Request class
 */
class MatchesRequest extends CustomRequest {

    final MatchesFragment fragment;
    MatchesRequest(MatchesFragment f, int method, String url, Map<String, String> params, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        fragment = f;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // This override builds a fresh map, so what it returns does not depend on the params
        // argument given to the constructor.
        Map<String, String> params = new HashMap<>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(fragment.profileId ));
        // MatchesResponseListener overwrites fragment.itemId from each response, so every request
        // sends the itemId that the previous response returned.
        params.put("itemId", Long.toString(fragment.itemId));
        params.put("language", "en");

        return params;
    }
}
