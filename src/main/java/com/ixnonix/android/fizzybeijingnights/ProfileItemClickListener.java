/*
 * Opens the profile screen for a profile tapped in the profile fragment's spotlight list, passing
 * that profile's id as the "profileId" extra, just as GuestItemClickListener does for guests.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileSpotlightAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

class ProfileItemClickListener implements ProfileSpotlightAdapter.OnProfileClickListener {

    ProfileItemClickListener(ProfileFragment c) {
        profileFragment = c;
    }

    private ProfileFragment profileFragment;

    @Override
    public void onProfileClick(View view, Profile profile, int position) {
        Intent intent = new Intent(profileFragment.getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", profile.getId());
        profileFragment.startActivity(intent);
    }
}
