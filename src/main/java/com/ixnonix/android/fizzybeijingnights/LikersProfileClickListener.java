package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

/**
 * Implementation of ProfileClickListener
 */
class LikersProfileClickListener implements ProfileAdapter.ProfileClickListener {
    /**
     * Owning fragment; it supplies the Intent context and starts the activity.
     */
    final LikersFragment fragment;

    LikersProfileClickListener(LikersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts profile activity
     * @param v - view
     * @param profile - profile to display
     * @param position - profile position in list
     */
    @Override
    public void onProfileClick(View v, Profile profile, int position) {
        // Only the profile's id is passed under the "profileId" extra; the list position is not
        // used.
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", profile.getId());
        fragment.startActivity(intent);
    }
}
