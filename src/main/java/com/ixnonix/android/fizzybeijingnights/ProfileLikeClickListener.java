/*
 * Click handler that reads the fragment's current profile id at click time and passes it to
 * performProfileAction.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfileLikeClickListener implements View.OnClickListener {

    ProfileLikeClickListener(ProfileFragment c) {
        profileFragment = c;
    }

    private ProfileFragment profileFragment;

    @Override
    public void onClick(View view) {
        profileFragment.performProfileAction(profileFragment.profile.getId());
    }
}
