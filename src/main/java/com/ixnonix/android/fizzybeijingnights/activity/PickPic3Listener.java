/*
 * Marks photoView3 as the pending target, then opens the photo source dialog, passing true while
 * the profile's pic3 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickPic3Listener implements View.OnClickListener {
    final ProfileSettingActivity_corp activity;

    PickPic3Listener(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.pendingImageView = activity.photoView3;
        activity.showPhotoSourceDialog(activity.profile.getPic3().isEmpty());
    }
}
