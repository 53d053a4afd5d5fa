/*
 * When the save button is tapped, shows the progress dialog first and then calls saveSettings on
 * the profile settings screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class SaveSettingsClickListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    SaveSettingsClickListener(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog();
        activity.saveSettings();
    }
}
