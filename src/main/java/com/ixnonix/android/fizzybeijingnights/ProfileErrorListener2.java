package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

class ProfileErrorListener2 implements
		c.a.a.s.a_2 {
	final ProfileFragment profileFragment;
	ProfileErrorListener2 (ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onErrorResponse(c.a.a.x error) {
		// While attached, loading is hidden and the error text is shown in a long toast. When
		// detached, it is only logged.
		if (profileFragment.isAdded() && profileFragment.getActivity() != null) {
			profileFragment.hideLoading();
			Toast.makeText(profileFragment.getActivity(), error.toString(), Toast.LENGTH_LONG).show();
		} else {
			Log.e("ERROR", "ProfileFragment Not Added to Activity");
		}
	}
}
