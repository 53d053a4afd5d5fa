/*
 * When a balance request fails, clears the BalanceActivity's loading flag and hides its progress
 * indicator. The error itself is neither logged nor shown.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BalanceErrorListener implements Response.ErrorListener {
    final BalanceActivity activity;

    BalanceErrorListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loading = false;
        this.activity.hideProgress();
    }
}
