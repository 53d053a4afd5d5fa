/*
 * Handles a failed people-nearby load: while the fragment is attached to an activity it ends the
 * loading state through finishLoading, otherwise it only logs and leaves the fragment untouched.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PeopleNearbyLoadErrorListener implements Response.ErrorListener {

    final PeopleNearbyFragment fragment;

    PeopleNearbyLoadErrorListener(PeopleNearbyFragment peopleNearbyFragment) {
        fragment=peopleNearbyFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed request still ends loading, while a detached fragment only gets a log line.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.finishLoading();
        } else {
            Log.e("ERROR", "PeopleNearbyFragment Not Added to Activity");
            return;
        }
    }
}
