/*
 * On click, hands the settings dialog's stored field values, not values read back from its
 * widgets, to the settings change callback.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class HotgameSettingsSaveListener implements DialogInterface.OnClickListener {

    final HotgameSettingsDialog dialog;

    HotgameSettingsSaveListener(HotgameSettingsDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.listener.onHotgameSettingsChange(this.dialog.filterValue, this.dialog.spinnerPosition, this.dialog.rangeStart, this.dialog.rangeEnd);
    }
}
