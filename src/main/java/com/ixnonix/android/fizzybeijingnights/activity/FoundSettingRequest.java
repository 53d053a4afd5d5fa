/*
 * Builds the form parameters for the discovery settings update from the account credentials and
 * the current values held on the settings activity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/***
 * setting update request
 */

class FoundSettingRequest extends CustomRequest {
    FoundSettingActivity activity;

    FoundSettingRequest(FoundSettingActivity a, int m, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(m, url, params, listener, errorListener);
        this.activity = a;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The account id is sent as its decimal string.
        params.put("accountId", Long.toString(App.getInstance().getAccountId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("lat", activity.latitude);
        params.put("lng", activity.longitude);
        params.put("unit", activity.unit);
        params.put("distance", activity.distance);
        params.put("sex_orientation", activity.sexOrientation);
        params.put("maxAge", activity.ageTo);
        params.put("minAge", activity.ageFrom);
        params.put("showme", activity.showMe);

        return params;
    }



}
