/*
 * Volley error callback that hides the fragment's loading indicator while the fragment is
 * attached, and does nothing else. The error itself is neither logged nor shown.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Hides the profile loading indicator after a failed request.
 */
class ProfilePhotosFollowErrorListener implements ErrorListener {

    final ProfileFragment fragment;
    ProfilePhotosFollowErrorListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Skipped when the fragment is detached, since its views may be gone.
        if (fragment.isAdded() && fragment.getActivity() != null) {

            fragment.hideLoading();
        } else {
            // The detached case logs only a fixed message, without the error's details.
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
        }
    }

}
