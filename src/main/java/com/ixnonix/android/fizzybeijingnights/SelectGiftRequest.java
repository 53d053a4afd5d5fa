/*
 * Supplies the parameters for a gift request: the session account id and access token from App,
 * the held SelectGiftFragment's itemId, and a fixed language of "en". Because getParams reads
 * itemId when Volley asks for the body, the request sends the fragment's value at that moment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class SelectGiftRequest extends CustomRequest {
	final SelectGiftFragment selectGiftFragment;
	SelectGiftRequest (
			SelectGiftFragment selectGiftFragment, 
			int method, 
			String url, 
			Map<String, String> params, 
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method,url,params,listener,errorListener);
		this.selectGiftFragment = selectGiftFragment;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", Long.toString(App.getInstance().getId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("itemId", Integer.toString(selectGiftFragment.itemId));
		params.put("language", "en");
		return params;
	}
}
