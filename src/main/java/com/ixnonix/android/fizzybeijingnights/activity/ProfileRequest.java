/*
 * Carries the profile load of ProfileSettingActivity_Original. The constructor hands method, URL,
 * params and listeners to CustomRequest. getParams supplies the body, and the reply goes to the
 * listener given at construction.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the signed-in user's own profile for ProfileSettingActivity_Original.
 */
class ProfileRequest extends CustomRequest {
    final ProfileSettingActivity_Original activity;

    ProfileRequest(ProfileSettingActivity_Original activity, int method, String url, Map<String, String> params,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is rebuilt on each call, so an account id or token that changes after
        // construction is still picked up.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getAccountId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // profileId repeats the account id, so the profile asked for is the caller's own.
        params.put("profileId", Long.toString(App.getInstance().getAccountId()));
        return params;
    }
}
