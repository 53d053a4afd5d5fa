/*
 * Marks avatarView as the image view to update, then opens the avatar dialog, passing true when
 * the profile has no dpLarge yet.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class PickDpLargeListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    PickDpLargeListener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.currentImageView = activity.avatarView;
        activity.showAvatarDialog(activity.profile.getDpLarge().isEmpty());
    }
}
