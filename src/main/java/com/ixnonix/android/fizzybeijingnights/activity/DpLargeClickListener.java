/*
 * Makes the avatar image the target of the next dialog choice, then opens the picker, telling it
 * whether the large avatar value is empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class DpLargeClickListener implements View.OnClickListener {
    final ProfileSettingActivity activity;

    DpLargeClickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingImage = activity.avatarImage;
        activity.showPickerDialog(activity.profile.getDpLarge().isEmpty());
    }
}
