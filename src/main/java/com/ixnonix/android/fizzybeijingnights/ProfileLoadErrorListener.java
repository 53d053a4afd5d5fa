/*
 * Error callback for the main profile load. When the fragment is attached, it logs the error and
 * switches the fragment to its error screen.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

/**
 * Callback to handle Profile API error
 */
class ProfileLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final ProfileFragment fragment;

    ProfileLoadErrorListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Errors can arrive after the fragment is removed; then only the ERROR line is logged and
        // no screen is shown.
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        // Joins toString, getMessage and getLocalizedMessage with no separator. A null message
        // appears as the text null.
        Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
        fragment.showErrorScreen();
    }
}
