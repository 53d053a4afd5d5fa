/*
 * Volley error callback for the like request. When the fragment is still attached it ends the
 * loading state. Otherwise it only logs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileLikeErrorListener implements Response.ErrorListener {
    /**
     * Shares the loading flag and loadingComplete with the success listener, so either outcome
     * ends loading.
     */
    final ProfileFragment fragment;

    ProfileLikeErrorListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // loading is cleared before loadingComplete, in the same order as the success
            // listener.
            fragment.loading = false;
            fragment.loadingComplete();
        } else {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
    }
}
