/*
 * Volley error callback for a profile fragment's gifts request. It checks that the fragment is
 * still attached, then writes the error to the log.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileGiftsErrorListener implements Response.ErrorListener {
    /**
     * Used only to test attachment. No fragment state is changed.
     */
    final ProfileFragment fragment;

    ProfileGiftsErrorListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error that arrives after the fragment is detached is logged and ignored.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }

        // Only logs the error. The gift views are not refreshed and keep what they already show.
        Log.e("getGiftsSpotlight", error.toString());

    }
}
