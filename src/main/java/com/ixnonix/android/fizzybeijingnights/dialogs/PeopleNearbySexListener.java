/*
 * Reports the sex option checked in a single-choice alert list to onSexSelected when a dialog
 * button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class PeopleNearbySexListener implements DialogInterface.OnClickListener {

    final PeopleNearbySexDialog dialog;

    PeopleNearbySexListener(PeopleNearbySexDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // This yields -1 (ListView.INVALID_POSITION) when no row is checked, and that value is
        // passed on.
        final int position = lv.getCheckedItemPosition();
        this.dialog.listener.onSexSelected(position);
    }
}
