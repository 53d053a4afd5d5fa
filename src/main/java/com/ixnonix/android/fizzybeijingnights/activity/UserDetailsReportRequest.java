/*
 * Request sent from UserDetailsActicity to report a profile. The profile id and numeric reason are
 * fixed at construction. getParams adds them as strings next to the account id and token from App.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserDetailsReportRequest extends CustomRequest {

	final long profileId;
	final int reason;
	final UserDetailsActicity activity;
	UserDetailsReportRequest(UserDetailsActicity activity, int method, String url, Map<String, String> params,
			com.android.volley.Response.Listener<JSONObject> reponseListener, com.android.volley.Response.ErrorListener errorListener, long profileId, int reason) {
		super(method, url, params, reponseListener, errorListener);
		this.activity = activity;
		// Both are kept as fields, so getParams can send them without reading the activity.
		this.profileId = profileId;
		this.reason = reason;
	}
	
	/**
	 * Builds the body from scratch, so the params passed to the constructor are not used. Account
	 * id and token are read when this runs, not at construction.
	 */
	@Override
	protected Map<String, String> getParams() {
		// The map is rebuilt on each call from the fields and App.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", Long.toString(App.getInstance().getAccountId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("profileId", Long.toString(profileId));
		// Reason is sent as a decimal string, e.g. 3 becomes "3".
		params.put("reason", Integer.toString(reason));
		return params;
	}

}
