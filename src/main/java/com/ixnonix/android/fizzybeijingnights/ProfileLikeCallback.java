/*
 * Like callback held by the activity. Invalidating the support options menu makes the activity
 * recreate its menu.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Refreshes the profile screen's menu after a like was answered.
 */
class ProfileLikeCallback implements ProfileActivity.LikeCallback {
    final ProfileActivity activity;

    ProfileLikeCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeChanged() {
        activity.supportInvalidateOptionsMenu();
    }
}
