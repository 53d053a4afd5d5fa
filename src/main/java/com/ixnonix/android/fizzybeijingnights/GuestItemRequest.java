package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that fetches a page of guests for the signed-in account. The fragment's itemId is
 * read when the body is built and serves as the starting point of the page.
 */
class GuestItemRequest extends CustomRequest {
	private final GuestsFragment fragment;

	GuestItemRequest(GuestsFragment fragment, int method, String url, Map<String, String> params,
					 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, params, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("accountId", Long.toString(App.getInstance().getId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		// An itemId of 0, which GuestsClearResponseListener sets after a clear, is sent as "0".
		params.put("itemId", Long.toString(fragment.itemId));
		// The language field is always "en".
		params.put("language", "en");

		return params;
	}
}
