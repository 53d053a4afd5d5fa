/*
 * Starts choosing a picture for the fourth photo slot.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/***
 * fourth photo click listener
 */

class ProfileSettingRefreshListener implements View.OnClickListener{
    final ProfileSettingActivity activity;

    ProfileSettingRefreshListener(ProfileSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View v) {

        // The target view is set before the dialog opens, so the picked image goes to the fourth
        // slot; the flag says whether that slot is empty.
        activity.pendingImage = activity.photo4View;
        activity.showPickerDialog(activity.profile.getPic4().isEmpty());
    }
}
