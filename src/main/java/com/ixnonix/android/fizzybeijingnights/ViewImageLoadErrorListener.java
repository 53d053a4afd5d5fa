/*
 * Error callback for the item load. It switches the fragment to the error screen, whose retry
 * calls load again, and the loading flag is cleared through showErrorScreen.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

/**
 * Callback to handle image request error
 */
class ViewImageLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final ViewImageFragment fragment;

    ViewImageLoadErrorListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The error can arrive after the user has left; show the error screen only while the
        // fragment is attached.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
        fragment.showErrorScreen();
    }
}
