package com.ixnonix.android.fizzybeijingnights.activity;

//retry policy

class ProfileRetryPolicy2 implements c.a.a.u {
    /**
     * Fixed retry settings for the profile request.
     */
    final ProfileSettingActivity_corp activity;

    ProfileRetryPolicy2(ProfileSettingActivity_corp a) {this.activity = a;}
    @Override
    public int a() {
        // Both getters return the same 50000, and a(error) keeps no state, so every call sees
        // identical values.
        return 50000;
    }

    @Override
    public void a(c.a.a.x error) {

    }

    @Override
    public int b() {
        return 50000;
    }
}
