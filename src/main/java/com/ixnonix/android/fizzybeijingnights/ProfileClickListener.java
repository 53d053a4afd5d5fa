/*
 * Handles a click on the profile view by opening the profile's own item through
 * ProfileFragment.openItem.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    ProfileClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        profileFragment.openItem(profileFragment.profile.getId());
    }
}
