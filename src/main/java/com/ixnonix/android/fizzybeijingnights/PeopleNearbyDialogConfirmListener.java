/*
 * Handles the match dialog's Share button by closing that dialog before opening the share sheet,
 * so the match dialog is already going away when the sheet appears.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.view.View;

/**
 * "Share" in the match dialog: closes it and opens the share sheet.
 */
class PeopleNearbyDialogConfirmListener implements View.OnClickListener {
    final PeopleNearbyFragment fragment;
    final AlertDialog dialog;

    PeopleNearbyDialogConfirmListener(PeopleNearbyFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.showShareDialog();
    }
}
