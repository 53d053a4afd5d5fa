/*
 * Closes the VIP dialog when its close view is tapped, by dismissing the fragment passed in.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class VipCloseListener implements View.OnClickListener {
    final VipDialogFragment fragment;

    VipCloseListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
