/*
 * Volley request that links a Facebook account to the signed-in account. Its fields come from the
 * fragment's facebookId and the app's current session when the request is sent.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class FacebookServicesRequest extends CustomRequest {
	private final ServicesFragment fragment;

	FacebookServicesRequest(ServicesFragment fragment, int method, String url, Map<String, String> params,
							Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, params, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams(){
		Map<String, String> params = new HashMap<>();
		params.put("facebookId", fragment.facebookId);
		// A fixed client id string is sent with every request.
		params.put("clientId", "1");
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("accountId", Long.toString(App.getInstance().getId()));
		return params;
	}
}
