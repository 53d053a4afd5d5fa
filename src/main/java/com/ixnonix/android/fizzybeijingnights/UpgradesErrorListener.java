/*
 * When an upgrade request fails, marks UpgradesFragment as having no request pending, refreshes
 * its upgrade views and closes the progress indicator.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpgradesErrorListener implements Response.ErrorListener {
    final UpgradesFragment fragment;

    UpgradesErrorListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The flag is cleared before updateUpgradeViews runs, so the refreshed views already see
        // that no request is pending.
        fragment.requestPending = false;
        fragment.updateUpgradeViews();
        fragment.dismissProgress();
    }
}
