/*
 * Click handler whose only action is to have the profile settings activity show its no-save
 * dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfileCorpRefreshClickListener implements View.OnClickListener {

    final ProfileSettingActivity_corp activity;

    ProfileCorpRefreshClickListener(ProfileSettingActivity_corp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNoSaveDialog();
    }

}
