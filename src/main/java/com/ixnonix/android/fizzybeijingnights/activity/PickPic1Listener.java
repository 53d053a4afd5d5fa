/*
 * Marks photoView1 as the pending target, then opens the photo source dialog, passing true while
 * the profile's pic1 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickPic1Listener implements View.OnClickListener {
    final ProfileSettingActivity_corp activity;

    PickPic1Listener(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.pendingImageView = activity.photoView1;
        activity.showPhotoSourceDialog(activity.profile.getPic1().isEmpty());
    }
}
