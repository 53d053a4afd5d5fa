/*
 * Click handler for the main profile button that picks one action by checking, in order, whether
 * the profile is the user's own, a friend, or not yet followed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class ProfileButtonClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileButtonClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
           if (App.getInstance().getId() == fragment.profile.getId()) {
            fragment.editProfile();
        } else if (fragment.profile.isFriend()) {
            fragment.removeFriend();
        } else if (!fragment.profile.isFollow()) {
            // A profile already followed but not a friend matches no branch, so the click does
            // nothing.
            fragment.followUser();
        }
    }
}
