/*
 * Volley retry policy with a fixed 50000 ms timeout that never retries: retry rethrows every error
 * it is given, so Volley delivers the first failure.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

class ChatRetryPolicy implements RetryPolicy {

    final ChatFragment fragment;
    ChatRetryPolicy(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Rethrowing ends the request, so the count reported above is never used to schedule
        // another attempt.
        throw error;

    }
}
