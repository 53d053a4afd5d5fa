/*
 * When the deactivation request fails at the network or server level, this clears the fragment's
 * in-progress flag and redraws its views.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeactivateErrorListener implements Response.ErrorListener {
    final DeactivateFragment deactivateFragment;

    DeactivateErrorListener(DeactivateFragment fragment) {
        this.deactivateFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.deactivateFragment.inProgress = false;
        this.deactivateFragment.updateViews();
    }
}
