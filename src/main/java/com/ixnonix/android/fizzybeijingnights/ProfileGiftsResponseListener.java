/*
 * Volley success callback for the profile's gifts request. It rebuilds the fragment's gift list
 * and giftsCount from the items array. It then always asks the fragment to show the gifts and
 * refresh its view, even when the error flag was set or parsing failed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Gift;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the profile's gift list with the "items" array from the response.
 */
class ProfileGiftsResponseListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileGiftsResponseListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // A response that arrives after the fragment is detached is logged and ignored.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }

        // The list is cleared before parsing. An error flag, a missing "items" or a parse failure
        // therefore leaves it empty, or partly filled if parsing stops mid-loop.
        fragment.gifts.clear();
        try {
            if (!response.getBoolean("error")) {
                if (response.has("items")) {

                    JSONArray items = response.getJSONArray("items");
                    // Set from the array length before any element is parsed. If the third of five
                    // elements fails, giftsCount stays 5 while the list holds 2. With the error
                    // flag set or items missing, giftsCount keeps its earlier value while the list
                    // is empty.
                    fragment.giftsCount = items.length();
                    if (fragment.giftsCount > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            // A non-object element throws ClassCastException rather than
                            // JSONException. The catch below does not handle it, though the
                            // finally block still runs.
                            JSONObject obj = (JSONObject) items.get(i);
                            Gift gift = new Gift(obj);
                            fragment.gifts.add(gift);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            Log.d("Gifts", response.toString());
            fragment.showGifts();
            fragment.updateView();
        }
    }
}
