/*
 * Reports the priority checked in a single-choice alert list to onPersonalPrioritySelect when a
 * dialog button is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class PersonalPrioritySelectListener implements DialogInterface.OnClickListener {

    final PersonalPrioritySelectDialog dialog;

    PersonalPrioritySelectListener(PersonalPrioritySelectDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // This reflects the row checked at click time, and an unchecked list gives -1, which is
        // forwarded unchanged.
        final int position = lv.getCheckedItemPosition();
        this.dialog.listener.onPersonalPrioritySelect(position);
    }
}
