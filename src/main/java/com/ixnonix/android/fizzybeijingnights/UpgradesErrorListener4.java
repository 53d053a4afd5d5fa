package com.ixnonix.android.fizzybeijingnights;

/**
 * Callback to handle upgrade request error
 */
class UpgradesErrorListener4 implements c.a.a.s.a_2 {
    final UpgradesFragment fragment;

    UpgradesErrorListener4(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        // Clear the pending flag first so updateUpgradeViews sees no request in flight.
        fragment.requestPending = false;
        fragment.updateUpgradeViews();
        fragment.dismissProgress();
    }
}
