/*
 * Starts photo selection for the first photo slot. It makes photoView1 the image view to update,
 * then opens the avatar dialog, passing whether pic1 is still empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickPhotoClickListener implements android.view.View.OnClickListener {
    final ProfileSettingActivity_Original activity;
    PickPhotoClickListener(ProfileSettingActivity_Original activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.currentImageView = this.activity.photoView1;

        this.activity.showAvatarDialog(this.activity.profile.getPic1().isEmpty());
    }
}
