/*
 * Does nothing on click, so a button using it only closes the alert through the standard dialog
 * button behaviour.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class HotgameSettingsCancelListener implements DialogInterface.OnClickListener {

    final HotgameSettingsDialog dialog;

    HotgameSettingsCancelListener(HotgameSettingsDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
