/*
 * Parses a blacklist page response into the fragment's item list and always ends by calling the
 * fragment's onItemsLoaded. It works with BlackListScrollListener through the shared loading flag:
 * a plain refresh replaces the list, and a scroll-triggered load appends to it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.BlacklistItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BlackListResponseListener implements Response.Listener<JSONObject> {
	private final BlackListFragment fragment;

	BlackListResponseListener(BlackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A detached fragment has no activity to update, so the response is dropped without
		// calling onItemsLoaded.
		if (!fragment.isAdded() || fragment.getActivity() == null) {
			Log.e("ERROR", "BlackListFragment Not Added to Activity");
			return;
		}

		try {
			// pageCount is reset first, so an error response or a JSON failure reaches
			// onItemsLoaded with 0 items loaded.
			fragment.pageCount = 0;
			// When loading is false this is a fresh load and old rows are dropped; when the scroll
			// listener set loading, new rows are appended after the existing ones.
			if (!fragment.loading)
				fragment.items.clear();

			if (!response.getBoolean("error")) {
				fragment.itemId = response.getInt("itemId");

				JSONArray jsonArray = response.getJSONArray("items");
				// pageCount holds this page's size, not the list's total; for example, a 20-item
				// page sets it to 20 even if 40 rows are already shown.
				fragment.pageCount = jsonArray.length();
				if (fragment.pageCount > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						BlacklistItem item = new BlacklistItem(jsonObject);
						fragment.items.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on success, on an error flag and on a parse failure, so the fragment always
			// leaves its loading state.
			fragment.onItemsLoaded();
		}
	}
}
