package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Retry policy attached to chat requests, holding the chat fragment.
 */
class ChatRetryPolicy implements RetryPolicy {

    final ChatFragment fragment;
    ChatRetryPolicy(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        return 50000;
    }

    @Override
    public int b() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) {

    }
}
