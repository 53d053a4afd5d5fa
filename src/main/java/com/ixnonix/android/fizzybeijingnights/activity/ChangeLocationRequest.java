/*
 * Volley request that sends a profile's new latitude and longitude, together with the signed-in
 * account's id and access token. The constructor stores the profile id and coordinates. getParams
 * builds the form fields from them and from the App singleton each time it runs, so the account id
 * and token are read when the request is sent, not when it is built.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends a profile's new location.
 */
class ChangeLocationRequest extends CustomRequest {

    final ChangeLocationDetails details;
    final long profileId;
    final String lat;
    final String lng;

    ChangeLocationRequest(ChangeLocationDetails details, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, long profileId, String lat, String lng) {
        super(method, url, params, listener, errorListener);
        this.details = details;
        this.profileId = profileId;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(profileId));

        // The coordinates are sent as the strings given; nothing here parses or range-checks them.
        params.put("lat", lat);
        params.put("lng", lng);

        return params;
    }

}
