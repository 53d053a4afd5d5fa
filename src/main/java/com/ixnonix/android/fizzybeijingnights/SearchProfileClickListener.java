/*
 * Opens the profile screen for a profile tapped in the search results. Only the profile's id is
 * passed, under the profileId extra; the tapped view and list position are unused.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

class SearchProfileClickListener implements ProfileAdapter.ProfileClickListener {
    final SearchFragment searchFragment;

    SearchProfileClickListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onProfileClick(View view, Profile profile, int position) {
        Intent intent = new Intent(this.searchFragment.getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", profile.getId());
        this.searchFragment.startActivity(intent);
    }
}
