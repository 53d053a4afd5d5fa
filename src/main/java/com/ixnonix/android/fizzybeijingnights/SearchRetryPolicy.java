package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

class SearchRetryPolicy implements RetryPolicy {
    final SearchFragment fragment;

    SearchRetryPolicy(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A 50 s timeout, no retries: the first failure is handed back to Volley, as RetryPolicy asks.
     */
    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;

    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }
}
