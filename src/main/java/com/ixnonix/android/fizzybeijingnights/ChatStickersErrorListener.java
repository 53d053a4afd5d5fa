package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * stickers.get failed: the panel stays empty, and the next opening of the panel tries again.
 */
class ChatStickersErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    ChatStickersErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("stickers.get", String.valueOf(error));
    }
}
