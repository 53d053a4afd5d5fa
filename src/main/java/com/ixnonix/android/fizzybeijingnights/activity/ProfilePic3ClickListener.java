/*
 * Click handler that marks photo3View as the pending image target and opens the picker dialog,
 * passing whether the profile has no pic3 yet.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfilePic3ClickListener implements View.OnClickListener {

    private final ProfileSettingActivity activity;

    ProfilePic3ClickListener(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {

        this.activity.pendingImage = this.activity.photo3View;
        this.activity.showPickerDialog(this.activity.profile.getPic3().isEmpty());
    }
}
