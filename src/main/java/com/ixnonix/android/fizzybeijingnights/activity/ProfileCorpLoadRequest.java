/*
 * Volley request for the profile fetch that posts the signed-in account's id and access token from
 * App as form parameters.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * get user profile request
 */

class ProfileCorpLoadRequest extends CustomRequest{
    /**
     * Profile fetch request.
     */
    final ProfileSettingActivity_corp activity;

    ProfileCorpLoadRequest(ProfileSettingActivity_corp a,  int method, String url, Map<String, String> jsonRequest, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        // The activity is stored but getParams never reads it.
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = a;
    }
    @Override
    protected Map<String, String> getParams() {
        // Values are read from App each time getParams runs, not at construction.
        Map<String, String> postParam = new HashMap<>();

        // Ids are sent as decimal strings, so account 42 becomes "42" in both accountId and
        // profileId.
        postParam.put("accountId", Long.toString(App.getInstance().getAccountId()));
        postParam.put("accessToken", App.getInstance().getAccessToken());
        // profileId is the caller's own accountId, so this always fetches the signed-in user's
        // profile.
        postParam.put("profileId", Long.toString(App.getInstance().getAccountId()));
        return postParam;
    }
}
