/*
 * Volley success callback that rebuilds the fragment's friends list from the response and then
 * asks the fragment to redraw it. It reads only the error flag and the items array, and turns each
 * element into a Friend.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Friend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the friends strip of the profile page from the "items" array.
 */
class ProfileFriendsListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileFriendsListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        // Cleared before parsing. An error flag, a missing items key or a bad element therefore
        // leaves the list empty, or holding only the elements read before the failure.
        fragment.friends.clear();
        try {
            if (!response.getBoolean("error") && response.has("items")) {
                JSONArray items = response.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    fragment.friends.add(new Friend(items.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a JSONException, so the strip always shows the cleared or partly
            // filled list.
            fragment.updateFriends();
        }
    }
}
