/*
 * Handles a failed image-view request: it clears ViewImageFragment's loading flag and lets the
 * fragment show its error state, but only while the fragment is attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * App Error listener for the image view
 */
class ViewImageErrorListener implements ErrorListener{

    final ViewImageFragment fragment;
    ViewImageErrorListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null ) {

            // Cleared first, so onLoadError already sees loading as false.
            fragment.loading = false;
            fragment.onLoadError();

        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
        }
    }

}
