/*
 * A Volley request that posts the account credentials together with LikesFragment's profileId and
 * itemId, with the language set to "en".
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class LikesRequest extends CustomRequest {
    final LikesFragment fragment;

    LikesRequest(LikesFragment fragment, int method, String url, Map jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley calls this when it builds the body, so profileId and itemId are read at send time and
     * not when the request is built.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(fragment.profileId));
        params.put("itemId", Long.toString(fragment.itemId));
        params.put("language", "en");
        return params;
    }
}
