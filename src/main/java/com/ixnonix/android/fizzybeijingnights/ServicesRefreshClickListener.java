/*
 * Tapping the bound view asks ServicesFragment to refresh its services; the view argument is
 * ignored.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Refresh listener services
 *
 */
class ServicesRefreshClickListener implements View.OnClickListener {

    final ServicesFragment fragment;
    ServicesRefreshClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.refreshServices();
    }
}
