/*
 * Saves the corporate profile settings on click, showing the progress dialog before saveSettings
 * starts.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfileCorpActionClickListener implements View.OnClickListener {

    final ProfileSettingActivity_corp activity;

    ProfileCorpActionClickListener(ProfileSettingActivity_corp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog();
        activity.saveSettings();
    }

}
