/*
 * Handles the server's answer to a rating request. If the fragment is still attached it always
 * hides loading, and it opens the match dialog only when the answer reports success and a match.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Answer to a like, super like or dislike. When the other side liked back ("match"), the match
 * dialog opens for the card just rated (currentProfile).
 */
class PeopleNearbyMatchListener implements Response.Listener<JSONObject> {
    final PeopleNearbyFragment fragment;

    PeopleNearbyMatchListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "PeopleNearbyFragment Not Added to Activity");
            return;
        }
        fragment.hideLoading();
        // The optBoolean defaults make a missing "error" count as an error and a missing "match"
        // count as no match, so an incomplete answer never opens the dialog.
        if (!response.optBoolean("error", true) && response.optBoolean("match") && fragment.currentProfile != null) {
            fragment.showMatchDialog();
        }
    }
}
