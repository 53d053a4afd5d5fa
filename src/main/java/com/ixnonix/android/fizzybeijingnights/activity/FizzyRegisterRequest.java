/*
 * Registration request whose form is built from the register activity's current fields and the
 * username given at construction. It also adds the App singleton's GCM registration id and fixed
 * values.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FizzyRegisterRequest extends CustomRequest {
	
	final FizzyRegisterActivity activity;
	final String username;
    FizzyRegisterRequest(FizzyRegisterActivity activity,
			int method, String url, Map<String, String> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
		String username) {
		super(method, url, params, listener, errorListener);
		this.activity = activity;
		this.username = username;
	}

	@Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("fullname", activity.nameValue);
        params.put("password", activity.defaultPhone);
        // photo and facebookId always go out empty, and clientId is fixed at 1.
        params.put("photo", "");
        params.put("email", activity.blankValue);
        params.put("referrer", activity.extraValue);
        params.put("language", activity.language);
        params.put("facebookId", "");
        params.put("sex", activity.sexSelection);
        params.put("age", activity.defaultAge);
        params.put("sex_orientation", activity.likeSelection);
        params.put("clientId", "1");
        // Read from the App singleton at send time, so whatever id it holds then is sent.
        params.put("gcm_regId", App.getInstance().getGcmRegId());
        params.put("mobile", activity.phoneValue);
        params.put("areaCode", activity.countryCode);
        params.put("appName", "Beijing Nights");
        return params;
    }
}
