package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Puts the placeholder image back on the view being edited: the avatar placeholder for avatarView
 * and the add-photos one for any other view. It then clears currentImageView, which must not be
 * null when this runs.
 */
class ResetPhotoViewRunnable implements Runnable {
    final ProfileSettingActivity_Original activity;
    ResetPhotoViewRunnable(ProfileSettingActivity_Original activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        if(this.activity.currentImageView==this.activity.avatarView) {
            this.activity.currentImageView.setImageResource(R.drawable.addanavatar);
        }else{
            this.activity.currentImageView.setImageResource(R.drawable.addphotos);
        }
        this.activity.currentImageView=null;
    }
}
