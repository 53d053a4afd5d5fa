/*
 * Makes the fourth photo view the target of the next dialog choice, then opens the dialog, telling
 * it whether picture slot 4 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PicFourClickListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    PicFourClickListener(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentImageView = activity.photoView4;
        activity.showAvatarDialog(activity.profile.getPic4().isEmpty());
    }
}
