/*
 * Makes the third photo view the target of the next dialog choice, then opens the dialog, telling
 * it whether picture slot 3 is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PicThreeClickListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    PicThreeClickListener(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentImageView = activity.photoView3;
        activity.showAvatarDialog(activity.profile.getPic3().isEmpty());
    }
}
