/*
 * Builds the form fields of a likers request from the signed-in account and the paging fields of
 * LikersFragment, which Volley reads when it builds the body.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the profiles that liked an image: itemId is the image, likeId the paging cursor.
 */
class LikersRequest extends CustomRequest {
    /**
     * Source of itemId and likeId; the request reads them but never changes them.
     */
    final LikersFragment fragment;

    LikersRequest(LikersFragment fragment, int method, String url, Map jsonRequest,
                  Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley calls this when it builds the body, so itemId and likeId are read at send time, not
     * when the request is constructed.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(fragment.itemId));
        params.put("likeId", Long.toString(fragment.likeId));
        // The language is always "en", whatever the device locale.
        params.put("language", "en");
        return params;
    }
}
