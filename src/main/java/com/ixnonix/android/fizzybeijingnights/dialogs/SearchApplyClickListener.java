/*
 * Handles the search settings dialog's positive button: it closes the dialog, then passes every
 * filter value to the host in one call. It is created by the show listener, which passes itself in
 * so both the AlertDialog and the fragment can be reached.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class SearchApplyClickListener implements View.OnClickListener {
    final SearchSettingsShowListener holder;

    SearchApplyClickListener(SearchSettingsShowListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.alertDialog.dismiss();
        SearchSettingsDialog dialog = holder.dialog;
        // The spinner value passed is its selected row index, not the item itself.
        dialog.listener.onSearchSettingsApplied(
                dialog.getGender(),
                dialog.getOnline(),
                dialog.getPhoto(),
                dialog.getSexOrientation(),
                dialog.getAgeFrom(),
                dialog.getAgeTo(),
                dialog.spinner.getSelectedItemPosition(),
                dialog.getDistance()
        );
    }
}
