/*
 * Retries loading an image when tapped, but only while connected. It shows the loading state
 * before starting the load.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class ViewImageTmpClickListener implements View.OnClickListener {
    final ViewImageFragment viewImageFragmentTmp;

    ViewImageTmpClickListener(ViewImageFragment viewImageFragmentTmp) {
        this.viewImageFragmentTmp = viewImageFragmentTmp;
    }

    @Override
    public void onClick(View view) {
        // When offline, the tap does nothing and the current view stays as it is.
        if (App.getInstance().isConnected()) {
            viewImageFragmentTmp.showLoading();
            viewImageFragmentTmp.load();
        }
    }
}
