/*
 * Applies a page of liked profiles from the server to the fragment. A fresh load (loading false)
 * empties the list first, while a scroll-triggered load (loading true, set by LikedScrollListener)
 * appends to it. Each entry of the items array becomes a Profile. The reply's itemId and the page
 * size are stored on the fragment, and finishLoading runs whether parsing succeeds or throws.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LikedResponseListener implements Response.Listener<JSONObject> {
    final LikedFragment likedFragment;

    LikedResponseListener(LikedFragment fragment) {
        this.likedFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply that arrives after the fragment has left its activity is dropped without
        // touching the fragment's state.
        if (this.likedFragment.isAdded() && this.likedFragment.getActivity() != null) {
            if (!this.likedFragment.loading) {
                this.likedFragment.profiles.clear();
            }

            try {
                // Offset is reset before parsing, so an error reply or a missing items array
                // leaves it at 0.
                this.likedFragment.offset = 0;
                if (!response.getBoolean("error")) {
                    this.likedFragment.itemId = response.getInt("itemId");
                    if (response.has("items")) {
                        JSONArray items = response.getJSONArray("items");
                        // Offset becomes the size of this page; for example, a reply with 20 items
                        // sets it to 20. The copy loop is skipped when the array is empty.
                        this.likedFragment.offset = items.length();
                        if (this.likedFragment.offset > 0) {
                            int index = 0;

                            while (index < items.length()) {
                                JSONObject item = (JSONObject) items.get(index);
                                Profile profile = new Profile(item);
                                this.likedFragment.profiles.add(profile);
                                ++index;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // This is in the finally block, so it is reached after a success, an error reply
                // or a JSON parse failure.
                this.likedFragment.finishLoading();
            }
        } else {
            Log.e("ERROR", "FeedFragment Not Added to Activity");
        }

    }
}
