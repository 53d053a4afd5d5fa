/*
 * Blocks key input to the search settings dialog: onKey reports every event as handled, so the
 * back key does not cancel it.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchSettingsKeyListener implements DialogInterface.OnKeyListener {
    final SearchSettingsDialog dialog;

    SearchSettingsKeyListener(SearchSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // consume every key event, the back key included
        return true;
    }
}
