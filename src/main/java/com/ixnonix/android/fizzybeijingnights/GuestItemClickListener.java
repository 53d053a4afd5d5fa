/*
 * Opens the profile screen for a tapped guest, passing that profile's id as the "profileId" extra;
 * the clicked view and position are not used.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

class GuestItemClickListener implements ProfileAdapter.ProfileClickListener {

    GuestItemClickListener(GuestsFragment c) {
        guestsFragment = c;
    }

    private GuestsFragment guestsFragment;

    @Override
    public void onProfileClick(View view, Profile profile, int position) {
        Intent intent = new Intent(guestsFragment.getActivity(), ProfileActivity.class);
        // The Profile comes from the rows GuestsResponseListener builds, where the id is set from
        // the guest's user id.
        intent.putExtra("profileId", profile.getId());
        guestsFragment.startActivity(intent);
    }
}
