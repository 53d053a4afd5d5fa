/*
 * Marks photoView2 as the pending target, then opens the photo source dialog, passing true while
 * the profile's pic2 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickPic2Listener implements View.OnClickListener {
    final ProfileSettingActivity_corp activity;

    PickPic2Listener(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.pendingImageView = activity.photoView2;
        activity.showPhotoSourceDialog(activity.profile.getPic2().isEmpty());
    }
}
