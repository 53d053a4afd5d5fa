/*
 * Volley success callback that rebuilds the fragment's likes list, one Profile per element of
 * items, and then asks the fragment to redraw it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the likes strip of the profile page (the users who liked it) from the "items" array.
 */
class ProfileLikesListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileLikesListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        // Cleared first. An error flag, a missing items key or a bad element leaves the list
        // empty, or holding only the profiles parsed before the failure.
        fragment.likes.clear();
        try {
            if (!response.getBoolean("error") && response.has("items")) {
                JSONArray items = response.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    fragment.likes.add(new Profile(items.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Always runs, so updateLikes sees the list in whatever state parsing left it.
            fragment.updateLikes();
        }
    }
}
