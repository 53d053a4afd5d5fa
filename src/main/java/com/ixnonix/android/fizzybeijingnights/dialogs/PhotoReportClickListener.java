/*
 * Passes the owning PhotoReportDialog's stored position and the checked reason row to that
 * dialog's listener; the field holds the fragment, while the onClick parameter is the AlertDialog.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class PhotoReportClickListener implements DialogInterface.OnClickListener {

    final PhotoReportDialog dialog;

    PhotoReportClickListener(PhotoReportDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reason is the checked row of the list.
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // With no row checked, ListView reports -1 (INVALID_POSITION), and that value is passed on
        // unchanged.
        this.dialog.listener.onReport(this.dialog.position, lv.getCheckedItemPosition());
    }
}
