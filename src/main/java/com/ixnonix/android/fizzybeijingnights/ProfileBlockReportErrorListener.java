/*
 * Error handler shared by ProfileFragment's block and report requests; the toast text is
 * VolleyError's toString, not a localized string.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

class ProfileBlockReportErrorListener implements
		com.android.volley.Response.ErrorListener {
	final ProfileFragment profileFragment;
	ProfileBlockReportErrorListener (ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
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
