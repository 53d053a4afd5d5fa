/*
 * Handles the save tap on ProfileSettingActivity by showing the progress dialog and then calling
 * the activity's saveSettings.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * save click listener
 */

class ProfileSettingSaveClickListener implements View.OnClickListener{
    /**
     * Save button for the profile.
     */
    ProfileSettingActivity activity;

    ProfileSettingSaveClickListener(ProfileSettingActivity a) {this.activity = a;}

    @Override
    public void onClick(View v) {

        // Shown first so the dialog covers the whole saveSettings call.
        activity.showProgressDialog();
        // Every tap repeats both calls, so a second tap starts another save.
        activity.saveSettings();
    }
}
