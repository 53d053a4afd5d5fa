/*
 * Passes 50000 ms, zero retries and multiplier 1 to Volley's DefaultRetryPolicy; with no retry,
 * the multiplier never takes effect.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.DefaultRetryPolicy;

/**
 * The profile load of ProfileSettingActivity_Original waits up to 50 s and is not sent again.
 */
class ProfileRetryPolicy extends DefaultRetryPolicy {

    ProfileRetryPolicy(ProfileSettingActivity_Original activity) {
        super(50000, 0, 1f);
    }
}
