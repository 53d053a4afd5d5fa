/*
 * Applies a matches-list response to MatchesFragment: it replaces or extends the profiles list,
 * updates the itemId cursor and loadedCount, and then signals completion. The fragment's
 * loadingMore flag decides between replacing and appending. While the fragment is attached,
 * onLoadComplete runs whether parsing succeeds or fails.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Response listener for the matches list
 */
class MatchesResponseListener implements Listener<JSONObject>{

    final MatchesFragment fragment;
    MatchesResponseListener(MatchesFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResponse(JSONObject response) {
        // Check if user got logged out
        if (fragment.isAdded() && fragment.getActivity() != null ) {

            // A fresh load clears the list first; when loading more, the new profiles are appended
            // after the existing ones.
            if (!fragment.loadingMore)  {
                fragment.profiles.clear();
            }

            try {
                // Reset before parsing, so that an error response or a parse failure reports zero
                // loaded items.
                fragment.loadedCount = 0;
                if (!response.getBoolean("error")) {

                    // App's matches count is reset to 0 only when the fragment's cursor is still
                    // 0.
                    if (fragment.itemId == 0)  App.getInstance().setMatchesCount(0);
                    // Stores the server's cursor, which MatchesRequest sends with the next
                    // request.
                    fragment.itemId = response.getInt("itemId");

                    if (response.has("items")) {
                        JSONArray items = response.getJSONArray("items");
                        fragment.loadedCount = items.length();
                        if (fragment.loadedCount > 0) {

                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                Profile profile = new Profile(item);
                                fragment.profiles.add(profile);
                            }
                        }

                    }

                }

            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
            } finally {
                // Runs after success, after an error flag, or after a JSONException, so an
                // attached fragment always leaves its loading state.
                fragment.onLoadComplete();
            }

        } else {
            Log.e("ERROR", "Matches Fragment Not Added to Activity");
        }
    }

}
