/*
 * Volley listener for a search page. It clears or extends the fragment's profile list and stores
 * the reply's cursor in itemId and its item count in pageSize. It always ends by calling
 * onSearchFinished.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to handle search API response
 */
class SearchPreloadResponseListener implements Response.Listener<JSONObject> {
    final SearchFragment fragment;

    SearchPreloadResponseListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // This return sits inside the try, so the finally block still runs and calls
            // onSearchFinished.
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                Log.e("ERROR", "SearchFragment Not Added to Activity");
                return;
            }
            // When loading is false, the old results are dropped before this page is added; when
            // it is true, the page is appended to them.
            if (!fragment.loading) {
                fragment.profiles.clear();
            }

            // pageSize counts only this reply's items, e.g. 15 profiles gives 15. It stays 0 for
            // an error reply, a missing "items" key or a parse failure.
            fragment.pageSize = 0;
            // getBoolean throws when "error" is missing, which lands in the catch with pageSize
            // still 0.
            if (!response.getBoolean("error")) {
                // The cursor is stored before the items are read, so it is kept even if an item
                // later fails to parse.
                fragment.itemId = response.getInt("itemId");
                if (response.has("items")) {
                    JSONObject jsonProfile;
                    Profile profile;
                    JSONArray jsonItems = response.getJSONArray("items");
                    fragment.pageSize = jsonItems.length();
                    if (fragment.pageSize > 0) {
                        for (int l = 0; l < jsonItems.length(); l++) {
                            jsonProfile = (JSONObject) jsonItems.get(l);
                            profile = new Profile(jsonProfile);
                            fragment.profiles.add(profile);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Profiles added before the failure stay in the list.
            e.printStackTrace();
        } finally {
            fragment.onSearchFinished();
        }
    }
}
