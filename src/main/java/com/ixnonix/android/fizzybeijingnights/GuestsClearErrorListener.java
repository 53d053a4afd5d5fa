/*
 * Handles a failed clear-guests request by ending the fragment's progress and loading state,
 * leaving the guest list as it was. Does nothing once the fragment is detached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GuestsClearErrorListener implements Response.ErrorListener {
	private final GuestsFragment fragment;

	GuestsClearErrorListener(GuestsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			Log.e("ERROR", "GuestsFragment Not Added to Activity");
			return;
		}

		fragment.dismissProgress();
		// Called even on failure so the screen does not stay in its loading state.
		fragment.onDataLoaded();

		Log.e("Clear.error", error.toString());
	}
}
