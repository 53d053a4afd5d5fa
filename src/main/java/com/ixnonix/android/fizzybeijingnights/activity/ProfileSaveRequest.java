/*
 * Volley request that saves the corp profile settings. getParams builds a new map instead of using
 * the constructor's params. It sends the session's account id and access token from the App
 * singleton, plus the activity's current sex, age, about-me, like and job values, read each time
 * getParams is called.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileSaveRequest extends CustomRequest {

    private final ProfileSettingActivity_corp activity;

    ProfileSaveRequest(ProfileSettingActivity_corp act, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = act;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("sex", this.activity.sexValue);
        params.put("age", this.activity.ageValue);
        params.put("aboutMe", this.activity.aboutMeValue);
        // Key names go to the server exactly as written: foodValue is sent under likeFoot and
        // jobValue under likeOccoution.
        params.put("likeFoot", this.activity.foodValue);
        params.put("likeSport", this.activity.sportValue);
        params.put("likeMusic", this.activity.musicValue);
        params.put("likeMovie", this.activity.movieValue);
        params.put("likeBook", this.activity.bookValue);
        params.put("likeOccoution", this.activity.jobValue);

        return params;
    }
}
