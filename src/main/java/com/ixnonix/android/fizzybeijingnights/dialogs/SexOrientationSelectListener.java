/*
 * Reports the checked sex orientation to the host when the dialog's button is tapped, reading the
 * choice from the AlertDialog's list.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class SexOrientationSelectListener implements DialogInterface.OnClickListener {
    final SexOrientationSelectDialog dialog;

    SexOrientationSelectListener(SexOrientationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The parameter shadows the field, which is why the fragment is reached as this.dialog
        // below.
        ListView listView = ((AlertDialog)dialog).getListView();
        int position = listView.getCheckedItemPosition();
        // Rows are 0-based but the value reported is 1-based: row 2 gives 3, and with nothing
        // checked, -1 gives 0.
        this.dialog.listener.onSexOrientationChanged(position + 1);
    }
}
