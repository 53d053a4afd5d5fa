/*
 * Click handler that marks photo1View as the pending image target and opens the picker dialog,
 * passing whether the profile has no pic1 yet.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfileAvatarClickListener implements View.OnClickListener {

    private final ProfileSettingActivity activity;

    ProfileAvatarClickListener(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {

        this.activity.pendingImage = this.activity.photo1View;
        this.activity.showPickerDialog(this.activity.profile.getPic1().isEmpty());
    }
}
