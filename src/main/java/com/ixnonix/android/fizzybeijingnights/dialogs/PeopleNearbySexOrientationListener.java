/*
 * Reports the orientation option checked in a single-choice alert list to onSexOrientationSelected
 * when a dialog button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class PeopleNearbySexOrientationListener implements DialogInterface.OnClickListener {

    final PeopleNearbySexOrientationDialog dialog;

    PeopleNearbySexOrientationListener(PeopleNearbySexOrientationDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // The checked index is fetched when the button is clicked; with no checked row it comes
        // back as -1.
        final int position = lv.getCheckedItemPosition();
        this.dialog.listener.onSexOrientationSelected(position);
    }
}
