/*
 * Click handler for the fans grid adapter: turns a tapped profile into a ProfileActivity start
 * from the hosting LikesFragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

/**
 * Opens the tapped profile from the fans list.
 */
class LikesProfileClickListener implements ProfileAdapter.ProfileClickListener {
    final LikesFragment likesFragment;

    LikesProfileClickListener(LikesFragment fragment) {
        this.likesFragment = fragment;
    }

    @Override
    public void onProfileClick(View view, Profile profile, int position) {
        // The fragment's activity serves as the context; position is not used.
        Intent intent = new Intent(this.likesFragment.getActivity(), ProfileActivity.class);
        // ProfileActivity gets only the profile id, under the key "profileId".
        intent.putExtra("profileId", profile.getId());
        // startActivity on a fragment needs it to be attached to an activity.
        this.likesFragment.startActivity(intent);
    }
}
