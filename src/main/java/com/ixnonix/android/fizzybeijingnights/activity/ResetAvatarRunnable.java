/*
 * Puts the placeholder image back on ProfileSettingActivity_corp's pending image view, then clears
 * pendingImageView. avatarView gets addanavatar and any other view gets addphotos.
 * pendingImageView must be non-null when this runs.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.fizzybeijingnights.android.R;

class ResetAvatarRunnable implements Runnable {
    final ProfileSettingActivity_corp activity;

    ResetAvatarRunnable(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        if (activity.pendingImageView == activity.avatarView) {
            activity.pendingImageView.setImageResource(R.drawable.addanavatar);
        } else {
            activity.pendingImageView.setImageResource(R.drawable.addphotos);
        }
        activity.pendingImageView = null;
    }
}
