/*
 * When a guests request fails, tells the attached fragment its load is over through onDataLoaded;
 * if the fragment is detached, it only logs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GuestsErrorListener implements Response.ErrorListener {

    GuestsErrorListener(GuestsFragment c) {
        searchFragment = c;
    }

    private GuestsFragment searchFragment;


    @Override
    public void onErrorResponse(VolleyError error) {

        // getActivity can be null after detach, so both checks guard the callback into the
        // fragment.
        if (searchFragment.isAdded() && searchFragment.getActivity() != null) {
            searchFragment.onDataLoaded();
        } else {
            Log.e("ERROR", "GuestsFragment Not Added to Activity");
        }
    }
}
