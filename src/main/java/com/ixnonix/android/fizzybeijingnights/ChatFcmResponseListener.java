package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer to chat.notify. The server pushes to the peer; nothing here needs the answer, and the
 * chat may have closed already.
 */
class ChatFcmResponseListener implements Response.Listener<JSONObject> {

    final ChatFragment fragment;

    ChatFcmResponseListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.i("chat.notify", response.toString());
    }
}
