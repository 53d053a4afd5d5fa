/*
 * Forwards a spotlight profile tap to the adapter's listener, along with the profile and position
 * captured when the row was bound.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Profile;

final class ProfileClickListener implements View.OnClickListener {

    final ProfileSpotlightAdapter adapter;
    final Profile profile;
    final int position;

    ProfileClickListener(ProfileSpotlightAdapter adapter, Profile profile, int position) {
        this.adapter = adapter;
        this.profile = profile;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
        // If no listener is set, the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onProfileClick(view, profile, position);
		}
	}
}
