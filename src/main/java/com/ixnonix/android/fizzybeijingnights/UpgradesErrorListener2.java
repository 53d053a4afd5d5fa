/*
 * When the pro-upgrade request fails at the network or server level, this clears the pending flag,
 * refreshes the upgrade views and dismisses the progress indicator.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpgradesErrorListener2 implements Response.ErrorListener {
    final UpgradesFragment upgradesFragment;

    UpgradesErrorListener2(UpgradesFragment fragment) {
        this.upgradesFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.upgradesFragment.requestPending = false;
        this.upgradesFragment.updateUpgradeViews();
        this.upgradesFragment.dismissProgress();
    }
}
