package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * chat.notify failed; the peer only misses a typing hint, so it is only logged.
 */
class ChatNotifyErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    ChatNotifyErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("chat.notify", String.valueOf(error));
    }
}
