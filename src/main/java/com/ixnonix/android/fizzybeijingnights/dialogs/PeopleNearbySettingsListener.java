/*
 * Reports the distance option checked in a single-choice alert list to onDistanceSelected when a
 * dialog button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class PeopleNearbySettingsListener implements DialogInterface.OnClickListener {

    final PeopleNearbySettingsDialog dialog;

    PeopleNearbySettingsListener(PeopleNearbySettingsDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            final AlertDialog alertDialog = (AlertDialog) dialog;
            final ListView lv = alertDialog.getListView();
            // The index is read at click time, so it reflects the user's last tap, or -1 if
            // nothing is checked.
            final int position = lv.getCheckedItemPosition();
            this.dialog.listener.onDistanceSelected(position);
    }
}
