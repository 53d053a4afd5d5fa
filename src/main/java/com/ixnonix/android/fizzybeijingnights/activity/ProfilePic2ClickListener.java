/*
 * Click handler that marks photo2View as the pending image target and opens the picker dialog,
 * passing whether the profile has no pic2 yet.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfilePic2ClickListener implements View.OnClickListener {

    private final ProfileSettingActivity activity;

    ProfilePic2ClickListener(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {

        this.activity.pendingImage = this.activity.photo2View;
        this.activity.showPickerDialog(this.activity.profile.getPic2().isEmpty());
    }
}
