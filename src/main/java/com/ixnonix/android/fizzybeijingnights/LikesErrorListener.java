/*
 * When a likes request fails, ends LikesFragment's loading state, but only if the fragment is
 * still attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LikesErrorListener implements Response.ErrorListener {
    final LikesFragment fragment;

    LikesErrorListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If the fragment is detached, finishLoading is skipped because it would work on a
        // fragment with no activity.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "LikesFragment Not Added to Activity");
            return;
        }

        fragment.finishLoading();
    }
}
