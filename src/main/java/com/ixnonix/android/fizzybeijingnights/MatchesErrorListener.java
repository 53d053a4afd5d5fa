/*
 * Handles a failed matches request by ending the fragment's load through onLoadComplete, and only
 * while the fragment is still attached; otherwise it only logs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * App Error listener for the matches list
 */
class MatchesErrorListener implements ErrorListener{


    final MatchesFragment fragment;
    MatchesErrorListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // A detached fragment has no activity, so its state must not be touched once the request
        // outlives it.
        if (fragment.isAdded() && fragment.getActivity() != null ) {
            fragment.onLoadComplete();
        } else {
            Log.e("ERROR", "Matches Fragment Not Added to Activity");
        }
    }

}
