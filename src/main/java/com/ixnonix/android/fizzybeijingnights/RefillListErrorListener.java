package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback to handle items list API error
 */
class RefillListErrorListener implements Response.ErrorListener {
    final RefillListFragment fragment;

    RefillListErrorListener(RefillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "RefillListFragment Not Added to Activity");
            return;
        }
        // Same finish as the success path. loadedCount is reset here, so onLoadFinished does not
        // see the previous reply's count.
        fragment.loadedCount = 0;
        fragment.onLoadFinished();
    }
}
