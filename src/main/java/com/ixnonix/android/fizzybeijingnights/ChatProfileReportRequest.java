/*
 * Volley request that reports a profile from the chat screen. Its form fields are rebuilt in
 * getParams from the app's current session plus the profile id and reason given at construction.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ChatProfileReportRequest extends CustomRequest {
	private final ChatFragment fragment;
	/**
	 * Numeric report reason, sent as its decimal string.
	 */
	private final int reason;
	private final long profileId;

	ChatProfileReportRequest(ChatFragment fragment, int method, String url, Map<String, String> params,
					 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
					 long profileId, int reason) {
		super(method, url, params, listener, errorListener);
		this.fragment = fragment;
		this.profileId = profileId;
		this.reason = reason;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("accountId", Long.toString(App.getInstance().getId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("profileId", Long.toString(profileId));
		params.put("reason", Integer.toString(reason));

		return params;
	}
}
