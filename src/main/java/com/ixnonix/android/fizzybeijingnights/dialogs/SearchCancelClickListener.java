/*
 * Closes the search settings dialog when its negative button is tapped, using the AlertDialog held
 * by the show listener that created it.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
    final SearchSettingsShowListener holder;

    SearchCancelClickListener(SearchSettingsShowListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.alertDialog.dismiss();
    }
}
