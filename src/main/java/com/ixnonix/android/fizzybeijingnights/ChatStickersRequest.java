/*
 * Builds the POST body for a chat request from the signed-in session. getParams returns a map of
 * its own, so the params map handed to the constructor is not what this method produces.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat request whose body carries the session and an itemId that is always 0.
 */
class ChatStickersRequest extends CustomRequest {

    final ChatFragment fragment;
    ChatStickersRequest(ChatFragment f, int method, String url, Map<String, String> params,
                 Listener<JSONObject> listener, ErrorListener errorListener) {
        // The constructor params reach CustomRequest unchanged; getParams below builds its map
        // without reading them.
        super(method, url, params, listener, errorListener);

        fragment = f;
    }

    /**
     * Values come from the App session when the request is sent, so the user must be signed in by
     * then.
     */
    @Override
    protected Map<String, String> getParams()
    {
        // A new map is built on each call, so every send reads the session values again.
        Map<String, String> params = new HashMap<>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Always zero here, whatever the fragment's state.
        params.put("itemId", Integer.toString(0));
        return params;
    }

}
