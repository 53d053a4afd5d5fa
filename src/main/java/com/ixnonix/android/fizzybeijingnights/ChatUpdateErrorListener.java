/*
 * Error side of the chat.update request: the failure goes to the log under the chat.update tag,
 * and no field of the fragment is changed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * chat.update failed. Nothing on screen depends on it, so it is only logged.
 */
class ChatUpdateErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    ChatUpdateErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // String.valueOf also accepts a null error and logs the text null.
        Log.e("chat.update", String.valueOf(error));
    }
}
