package com.ixnonix.android.fizzybeijingnights.activity;

/**
 * Both getters return a fixed 50000, and the error passed in is ignored.
 */
class UserDetailsRetryPolicy implements com.android.volley.RetryPolicy {
    final UserDetailsActicity activity;
    UserDetailsRetryPolicy(UserDetailsActicity activity) {
        this.activity=activity;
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
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }
}
