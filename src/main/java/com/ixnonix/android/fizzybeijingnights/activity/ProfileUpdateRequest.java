/*
 * Profile update request whose form holds the signed-in account's id and access token plus the
 * settings activity's edited values.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileUpdateRequest extends CustomRequest {
	
	final ProfileSettingActivity activity;
	
	ProfileUpdateRequest(ProfileSettingActivity activity, int method, String url, Map<String, String> params,
			com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errListener) {
		super(method, url, params, listener, errListener);
		this.activity = activity;
	}

	@Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Account id and token come from the App singleton; sex is taken from defaultSex, the rest
        // from the edited fields.
        params.put("accountId", Long.toString(App.getInstance().getAccountId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("sex", activity.defaultSex);
        params.put("age", activity.ageValue);
        params.put("aboutMe", activity.aboutMeValue);
        params.put("likeFoot", activity.foodValue);
        params.put("likeSport", activity.sportValue);
        params.put("likeMusic", activity.musicValue);
        params.put("likeMovie", activity.movieValue);
        params.put("likeBook", activity.bookValue);
        // Keys are sent exactly as written, so renaming one changes which form field the server
        // receives.
        params.put("likeOccoution", activity.jobValue);
        return params;
    }

}
