/*
 * Sets the search dialog's button handlers once the AlertDialog is shown, since getButton returns
 * the buttons only from then on. Its two fields are what the apply and cancel handlers read.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

class SearchSettingsShowListener implements DialogInterface.OnShowListener {
    final SearchSettingsDialog dialog;
    final AlertDialog alertDialog;

    SearchSettingsShowListener(SearchSettingsDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Replace the default button handlers once the buttons exist
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new SearchApplyClickListener(this));
        // A click listener set this way replaces the builder's default, which closes the dialog on
        // every tap; each handler here dismisses the dialog itself.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                new SearchCancelClickListener(this));
    }
}
