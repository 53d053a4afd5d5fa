/*
 * Error callback of the mood change request; it resets the fragment's loading flag and hides its
 * progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed mood change only ends the progress.
 */
class FeelingErrorListener implements Response.ErrorListener {
    final SelectFeelingFragment fragment;

    FeelingErrorListener(SelectFeelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The flag is cleared before the progress is hidden, with no check that the fragment is
        // still attached.
        fragment.loadingFlag = false;
        fragment.hideProgress();
    }
}
