/*
 * Opens the profile screen for a profile tapped in the referrals list. Only the profile's id is
 * passed, under the profileId extra; the tapped view and list position are unused.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

class ReferralsProfileClickListener implements ProfileAdapter.ProfileClickListener {
    final ReferralsFragment referralsFragment;

    ReferralsProfileClickListener(ReferralsFragment fragment) {
        this.referralsFragment = fragment;
    }

    @Override
    public void onProfileClick(View view, Profile profile, int position) {
        Intent intent = new Intent(this.referralsFragment.getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", profile.getId());
        this.referralsFragment.startActivity(intent);
    }
}
