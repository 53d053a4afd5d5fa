/*
 * Handles the clear-guests reply: on success it empties the guest list and resets both the
 * app-wide guest count and the fragment's itemId to 0. Progress and loading state end in all cases
 * while the fragment is attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class GuestsClearResponseListener implements Response.Listener<JSONObject> {
	private final GuestsFragment fragment;

	GuestsClearResponseListener(GuestsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			Log.e("ERROR", "GuestsFragment Not Added to Activity");
			return;
		}

		try {
			if (!response.getBoolean("error")) {
				fragment.guests.clear();

				App.getInstance().setGuestsCount(0);
				// Resetting itemId to 0 makes the next page request start from the beginning.
				fragment.itemId = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs after a parse failure as well, so the screen always leaves its loading state.
			fragment.dismissProgress();
			fragment.onDataLoaded();

			Log.d("Clear.response", response.toString());
		}
	}
}
