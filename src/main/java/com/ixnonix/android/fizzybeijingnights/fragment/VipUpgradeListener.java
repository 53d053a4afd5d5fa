/*
 * Uses the limit dialog's fragment manager to show a new VipDialogFragment with the tag "vip".
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

/**
 * "Get VIP" in the super-like limit dialog: opens the VIP offer and closes the limit dialog.
 */
class VipUpgradeListener implements View.OnClickListener {
    final SuperLikeLimitDialog dialog;

    VipUpgradeListener(SuperLikeLimitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shown before dismiss, so the manager is read while the limit dialog is still attached.
        new VipDialogFragment().show(dialog.getFragmentManager(), "vip");
        dialog.dismiss();
    }
}
