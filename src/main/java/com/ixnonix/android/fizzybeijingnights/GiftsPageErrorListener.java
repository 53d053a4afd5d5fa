/*
 * Handles a failed gifts page request by ending the load through GiftsFragment.onGiftsLoaded with
 * loadedCount 0, or by only logging when the fragment is no longer attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GiftsPageErrorListener implements Response.ErrorListener {
    final GiftsFragment fragment;

    GiftsPageErrorListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the fragment finishes loading with the gifts it already holds, and no next page
        // is asked for until a refresh.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadedCount = 0;
            fragment.onGiftsLoaded();
        } else {
            Log.e("ERROR", "GiftsFragment Not Added to Activity");
            return;
        }
    }
}
