/*
 * Checks the server's answer to chat.update and writes the whole JSON to the log when it reports
 * an error; a success does nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer to chat.update. It often arrives after the chat has closed, so it touches no view.
 */
class ChatUpdateResponseListener implements Response.Listener<JSONObject> {

    final ChatFragment fragment;

    ChatUpdateResponseListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // optBoolean defaults to true, so a reply with no error key is logged as a failure too;
        // only an explicit false stays silent.
        if (response.optBoolean("error", true)) {

            Log.e("chat.update", response.toString());
        }
    }
}
