package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

class SearchRetryPolicy implements RetryPolicy {
    final SearchFragment fragment;

    SearchRetryPolicy(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both getCurrentTimeout and getCurrentRetryCount return the constant 50000 on every call,
     * whatever the attempt; retry hands the error back, so a failed request is not sent again.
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
        return 50000;
    }
}
