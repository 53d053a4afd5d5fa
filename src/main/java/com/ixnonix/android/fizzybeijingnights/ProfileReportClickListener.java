/*
 * Click listener that hands the id of the profile now shown in ProfileFragment to its
 * requestAction method.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfileReportClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    ProfileReportClickListener(ProfileFragment fragment) {
        this.profileFragment = fragment;
    }

    /**
     * The profile field must be non-null when the click arrives, since getId is called on it
     * directly.
     */
    @Override
    public void onClick(View view) {
        // Passes the id of the profile being viewed, read at click time.
        this.profileFragment.requestAction(this.profileFragment.profile.getId());
    }
}
