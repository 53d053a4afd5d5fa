/*
 * Consumes every key event by returning true, so keys such as Back never reach the dialog's
 * default handling while this listener is installed.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HotgameSettingsKeyListener implements DialogInterface.OnKeyListener {

    final HotgameSettingsDialog dialog;

    HotgameSettingsKeyListener(HotgameSettingsDialog dial) {
        this.dialog = dial;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
