/*
 * Shows the activity's no-save dialog when the back action is tapped, rather than leaving the
 * profile settings screen directly.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * return back event listener
 */

class ProfileSettingActionListener implements View.OnClickListener {
    final ProfileSettingActivity activity;

    ProfileSettingActionListener(ProfileSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View v) {
        activity.showNoSaveDialog();
    }
}
