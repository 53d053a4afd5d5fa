/*
 * Puts a placeholder back on the pending image view and then clears pendingImage. pendingImage
 * must be non-null when this runs.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.fizzybeijingnights.android.R;

class ProfileImageResetTask implements Runnable {

    private final ProfileSettingActivity activity;

    ProfileImageResetTask(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // Compares references: only the avatarImage view gets the add-avatar drawable, and every
        // other slot gets add-photos.
        if (this.activity.pendingImage == this.activity.avatarImage) {
            this.activity.pendingImage.setImageResource(R.drawable.addanavatar);
        } else {
            this.activity.pendingImage.setImageResource(R.drawable.addphotos);
        }
        this.activity.pendingImage = null;
    }
}
