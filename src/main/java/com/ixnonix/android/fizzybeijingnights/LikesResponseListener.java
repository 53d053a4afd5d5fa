/*
 * Parses a fans page reply into the profile list of LikesFragment and ends the load. A fresh load
 * replaces the list, while a scroll-triggered load appends to it; the fragment's loading flag
 * tells the two apart. The offset and itemId written back describe the page just read, and
 * finishLoading runs for every reply that reaches an attached fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LikesResponseListener implements Response.Listener<JSONObject> {
    /**
     * Its profiles, offset, itemId and loading fields are read and written directly.
     */
    final LikesFragment likesFragment;

    LikesResponseListener(LikesFragment fragment) {
        this.likesFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Responses that arrive after the fragment is detached are dropped, so no work is done
        // without an activity.
        if (this.likesFragment.isAdded() && this.likesFragment.getActivity() != null) {
            // The scroll listener sets loading for next-page loads. A false value therefore means
            // a fresh load, which replaces the list.
            if (!this.likesFragment.loading) {
                this.likesFragment.profiles.clear();
            }

            try {
                // Reset first, so an error response or a missing "items" key leaves the offset at
                // 0.
                this.likesFragment.offset = 0;
                // getBoolean, getInt and getJSONArray throw JSONException when a key is missing or
                // of the wrong type; the list is then left cleared for a fresh load, or unchanged
                // for an append.
                if (!response.getBoolean("error")) {
                    // itemId is taken from the reply and overwrites the fragment's value, even
                    // when the page has no items.
                    this.likesFragment.itemId = response.getInt("itemId");
                    if (response.has("items")) {
                        JSONArray items = response.getJSONArray("items");
                        // The offset counts only this page. For example, 20 returned items give an
                        // offset of 20.
                        this.likesFragment.offset = items.length();
                        if (this.likesFragment.offset > 0) {
                            int index = 0;

                            while (index < items.length()) {
                                // items.get cannot go out of range here, because the loop is
                                // bounded by items.length().
                                JSONObject item = (JSONObject) items.get(index);
                                Profile profile = new Profile(item);
                                this.likesFragment.profiles.add(profile);
                                ++index;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // finishLoading runs after success, an error response or malformed JSON.
                this.likesFragment.finishLoading();
            }
        } else {
            Log.e("ERROR", "LikesFragment Not Added to Activity");
        }

    }
}
