/*
 * Volley retry policy for the profile request, with a 50000 ms timeout and no resends.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

//retry policy

class ProfileCorpRetryPolicy implements com.android.volley.RetryPolicy {
    /**
     * Fixed retry settings for the profile request.
     */
    final ProfileSettingActivity_corp activity;

    ProfileCorpRetryPolicy(ProfileSettingActivity_corp a) {this.activity = a;}
    @Override
    public int getCurrentTimeout() {
        // Both getters return the same 50000, and retry(error) keeps no state, so every call sees
        // identical values.
        return 50000;
    }

    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        // Rethrowing at once makes Volley give up after the first failure and pass that failure to
        // the error listener.
        throw error;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }
}
