/*
 * Click handler for the corp profile screen that makes avatarView the pending target and opens the
 * photo source dialog, passing whether dpLarge is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfileDpLargeClickListener implements View.OnClickListener {

    private final ProfileSettingActivity_corp activity;

    ProfileDpLargeClickListener(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {

        this.activity.pendingImageView = this.activity.avatarView;
        this.activity.showPhotoSourceDialog(this.activity.profile.getDpLarge().isEmpty());
    }
}
