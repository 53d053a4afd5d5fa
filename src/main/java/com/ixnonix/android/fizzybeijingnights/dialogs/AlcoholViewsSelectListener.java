/*
 * Forwards the confirmed choice from a single-choice alert list to the owning dialog's listener by
 * reading the checked row from the list view at click time.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

class AlcoholViewsSelectListener implements DialogInterface.OnClickListener {

    final AlcoholViewsSelectDialog dialog;

    AlcoholViewsSelectListener(AlcoholViewsSelectDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final ListView lv = alertDialog.getListView();
        // getCheckedItemPosition yields ListView.INVALID_POSITION (-1) when no row is checked, and
        // that value is passed on unchanged.
        final int position = lv.getCheckedItemPosition();

        this.dialog.listener.onAlcoholViewsSelect(position);
    }
}
