/*
 * Request that ProfileSettingActivity uses to load a profile. The constructor passes everything to
 * CustomRequest and keeps the activity. getParams builds the body from the App account id and
 * access token each time it is asked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileSettingLoadRequest extends CustomRequest {

	final ProfileSettingActivity activity;
	
	ProfileSettingLoadRequest(ProfileSettingActivity activity, int method, String url, Map<String, String> params,
			com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errListener) {
		super(method, url, params, responseListener, errListener);
		this.activity = activity;
	}

	@Override
    protected Map<String, String> getParams() {
        // A new map is made on each call; the params given to the constructor are not included in
        // it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getAccountId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // profileId is the signed-in account's own id, so this requests the user's own profile.
        params.put("profileId", Long.toString(App.getInstance().getAccountId()));
        return params;
    }

}
