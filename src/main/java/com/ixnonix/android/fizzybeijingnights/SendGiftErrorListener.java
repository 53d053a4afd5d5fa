/*
 * Handles a failed send request by calling onSendFinished. That method ends loading and, with the
 * balance unchanged, shows the not-sent message and keeps the screen open.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A send that did not reach the server ends like an answer without success.
 */
class SendGiftErrorListener implements Response.ErrorListener {
    final SendGiftFragment fragment;

    SendGiftErrorListener(SendGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onSendFinished();
    }
}
