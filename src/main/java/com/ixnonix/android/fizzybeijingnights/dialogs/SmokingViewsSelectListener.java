/*
 * Reports the checked smoking views row to the host when the dialog's button is tapped, reading it
 * from the AlertDialog's list.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class SmokingViewsSelectListener implements DialogInterface.OnClickListener {
    final SmokingViewsSelectDialog dialog;

    SmokingViewsSelectListener(SmokingViewsSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The parameter shadows the field, which is why the fragment is reached as this.dialog
        // below.
        ListView listView = ((AlertDialog)dialog).getListView();
        int position = listView.getCheckedItemPosition();
        // The row index is passed unchanged, 0 for the first row; with nothing checked it is
        // ListView.INVALID_POSITION, which is -1.
        this.dialog.listener.onSmokingViewsChanged(position);
    }
}
