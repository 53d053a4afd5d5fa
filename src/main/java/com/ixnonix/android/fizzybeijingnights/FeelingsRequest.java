/*
 * Builds the body of the mood page request from the App credentials and the fragment's itemId
 * cursor, all read when the request is sent.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of moods after the fragment's itemId cursor.
 */
class FeelingsRequest extends CustomRequest {
    final SelectFeelingFragment fragment;

    FeelingsRequest(SelectFeelingFragment fragment, int method, String url, Map<String, String> params,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // itemId is read at send time, so the value sent is the fragment's cursor at that moment,
        // not at construction.
        params.put("itemId", Integer.toString(fragment.itemId));
        return params;
    }
}
