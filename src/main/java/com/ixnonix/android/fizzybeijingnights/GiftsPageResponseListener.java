/*
 * Fills GiftsFragment.gifts from one page of the gifts response. It appends to or replaces the
 * list depending on fragment.loading, records the next itemId cursor and loadedCount, and always
 * finishes through onGiftsLoaded. When the fragment is no longer attached, the reply is only
 * logged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.model.Gift;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App Response listener for the gifts list
 */
class GiftsPageResponseListener implements Listener<JSONObject>{

    /**
     * Fragment whose gift list this listener fills.
     */
    final GiftsFragment fragment;
    GiftsPageResponseListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Volley delivers this on the main thread, so the fragment's list and views can be changed
     * directly.
     */
    @Override
    public void onResponse(JSONObject response) {
        // Check if user got logged out
        if (fragment.isAdded() && fragment.getActivity() != null ) {

            // A scroll-triggered load sets loading first and so appends; any other load replaces
            // the list.
            if (!fragment.loading)  {
                fragment.gifts.clear();
            }

            try {
                // Reset before parsing so that an error flag or bad JSON reports zero loaded
                // gifts.
                fragment.loadedCount = 0;
                // When the error flag is true, the list stays as cleared or as it was, and
                // loadedCount stays 0.
                if (!response.getBoolean("error")) {

                    // Cursor for the next page request.
                    fragment.itemId = response.getInt("itemId");

                    if (response.has("items")) {
                        JSONArray items = response.getJSONArray("items");
                        // The page size read here is what onGiftsLoaded uses to decide whether
                        // more pages may exist.
                        fragment.loadedCount = items.length();
                        if (fragment.loadedCount > 0) {

                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                Gift gift = new Gift(item);
                                fragment.gifts.add(gift);
                            }
                        }

                    }

                }

            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
            } finally {
                // Runs even after a JSON error, so the fragment always leaves the loading state.
                fragment.onGiftsLoaded();
            }

        } else {
            Log.e("ERROR", "GiftsFragment Not Added to Activity");
        }
    }

}
