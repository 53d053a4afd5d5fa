package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * The profile load of ProfileSettingActivity_Original waits up to 50 s and is not sent again.
 */
class ProfileRetryPolicy implements RetryPolicy {
    final ProfileSettingActivity_Original activity;

    ProfileRetryPolicy(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 0;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
