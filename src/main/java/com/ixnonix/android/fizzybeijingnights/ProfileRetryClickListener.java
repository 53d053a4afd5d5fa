/*
 * Retry button handler that reloads the profile using the id of the profile already shown.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfileRetryClickListener implements View.OnClickListener {
	private final ProfileFragment fragment;

	ProfileRetryClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadProfile(fragment.profile.getId());
	}
}
