/*
 * Dismisses the free-VIP dialog fragment, which is passed in at construction, whenever the bound
 * view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class FreeVipDismissListener implements View.OnClickListener {
    final FreeVipDialogFragment fragment;

    FreeVipDismissListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
