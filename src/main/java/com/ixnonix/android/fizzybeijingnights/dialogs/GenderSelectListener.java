/*
 * Reports the gender chosen in a single-choice alert list to the dialog's listener once a dialog
 * button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class GenderSelectListener implements DialogInterface.OnClickListener {

    final GenderSelectDialog dialog;

    GenderSelectListener(GenderSelectDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView lv = alertDialog.getListView();
        // Reads the row checked at click time; this is -1 when nothing is checked.
        int position = lv.getCheckedItemPosition();        
        this.dialog.listener.onGenderSelect(position);
    }
}
