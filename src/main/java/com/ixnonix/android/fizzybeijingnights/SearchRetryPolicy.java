package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

class SearchRetryPolicy implements RetryPolicy {
    final SearchFragment fragment;

    SearchRetryPolicy(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both a and b return the constant 50000 on every call, whatever the attempt.
     */
    @Override
    public int a() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) {

    }

    @Override
    public int b() {
        return 50000;
    }
}
