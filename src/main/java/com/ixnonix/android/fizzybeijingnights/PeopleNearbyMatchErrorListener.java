/*
 * Handles a failed match request on the people-nearby screen by hiding the fragment's loading
 * indicator. The VolleyError is never read and nothing is shown to the user.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PeopleNearbyMatchErrorListener implements Response.ErrorListener {
    final PeopleNearbyFragment fragment;

    PeopleNearbyMatchErrorListener(PeopleNearbyFragment peopleNearbyFragment) {
        this.fragment = peopleNearbyFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The request can fail after the fragment has left its activity. The finish step therefore
        // runs only while the fragment is attached.
        if (!this.fragment.isAdded() || this.fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
        } else {
            this.fragment.hideLoading();
        }
    }
}
