/*
 * Volley error callback for the referrals list: it finishes the fragment's load only while the
 * fragment is attached to an activity, and otherwise logs an error.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReferralsErrorListener implements Response.ErrorListener{

    final ReferralsFragment fragment;

    ReferralsErrorListener(ReferralsFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Both checks are needed because a detached fragment has no activity to update.
        if (fragment.isAdded() && fragment.getActivity() != null) {

            //Failure Callback
            fragment.onLoadFinished();

        } else {

            Log.e("ERROR", "Referrals Fragment Not Added to Activity");

        }
    }

}
