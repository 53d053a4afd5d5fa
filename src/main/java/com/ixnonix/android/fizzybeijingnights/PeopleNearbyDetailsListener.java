/*
 * Opens UserDetailsActicity for a tapped swipe card, passing the profile at that position in
 * fragment.profiles as the "profile" extra. It starts for a result with request code 1000, so the
 * reply returns to the fragment, and it swaps the default transition for activity_in and
 * activity_keep.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity;
import com.ixnonix.android.fizzybeijingnights.tantan.SwipeCardAdapter;
import com.ixnonix.fizzybeijingnights.android.R;

class PeopleNearbyDetailsListener implements SwipeCardAdapter.OnCardClickListener {
	final PeopleNearbyFragment fragment;

	PeopleNearbyDetailsListener(PeopleNearbyFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onCardClick(int position) {
		Intent intent = new Intent(fragment.getContext(), UserDetailsActicity.class);
        intent.putExtra("profile", fragment.profiles.get(position));
        fragment.startActivityForResult(intent, 1000);
        fragment.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_keep);
	}

}
