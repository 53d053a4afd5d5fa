/*
 * Reports the row checked in a single-choice alert list to the dialog's onSelect callback when a
 * dialog button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class ImportantInOthersSelectListener implements DialogInterface.OnClickListener {

    final ImportantInOthersSelectDialog dialog;

    ImportantInOthersSelectListener(ImportantInOthersSelectDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // If no row is checked, the ListView returns -1, and that value is forwarded as is.
        final int position = lv.getCheckedItemPosition();
        this.dialog.listener.onSelect(position);
    }
}
