/*
 * Volley error callback for the hot game request that hides the fragment's progress indicator if
 * the fragment is still attached, and otherwise only logs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotgameErrorListener implements Response.ErrorListener{
    final HotgameFragment fragment;

    HotgameErrorListener(HotgameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both checks keep the callback from touching a fragment whose activity is gone when the
        // request finishes late.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.hideProgress();
        } else {
            Log.e("ERROR", "HotgameFragment Not Added to Activity");
        }
    }
}
