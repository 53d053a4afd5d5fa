/*
 * Marks photoView4 as the pending target, then opens the photo source dialog, passing true while
 * the profile's pic4 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickPic4Listener implements View.OnClickListener {
    final ProfileSettingActivity_corp activity;

    PickPic4Listener(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.pendingImageView = activity.photoView4;
        activity.showPhotoSourceDialog(activity.profile.getPic4().isEmpty());
    }
}
