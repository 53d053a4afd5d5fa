/*
 * On a failed upgrade request, clears UpgradesFragment's requestPending flag, then refreshes the
 * upgrade views so they read the cleared flag, and dismisses the progress indicator.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback to handle upgrade request error
 */
class UpgradesErrorListener4 implements Response.ErrorListener {
    final UpgradesFragment fragment;

    UpgradesErrorListener4(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.requestPending = false;
        fragment.updateUpgradeViews();
        fragment.dismissProgress();
    }
}
