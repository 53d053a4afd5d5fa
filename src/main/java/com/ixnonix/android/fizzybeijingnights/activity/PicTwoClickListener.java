/*
 * Makes the second photo view the target of the next dialog choice, then opens the dialog, telling
 * it whether picture slot 2 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PicTwoClickListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    PicTwoClickListener(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentImageView = activity.photoView2;
        activity.showAvatarDialog(activity.profile.getPic2().isEmpty());
    }
}
