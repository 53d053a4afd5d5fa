/*
 * Opens ProfileActivity when a profile in the matches list is tapped, passing the profile's id as
 * the "profileId" extra; the view and position arguments are not used.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

class MatchesProfileClickListener implements ProfileAdapter.ProfileClickListener{
	final MatchesFragment fragment;

	MatchesProfileClickListener(MatchesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onProfileClick(View view, Profile profile, int position) {
		 Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
		 intent.putExtra("profileId", profile.getId());
		 fragment.startActivity(intent);
	}

}
