/*
 * Handles the positive button that HotgameSettingsShowListener installs: dismisses the alert, then
 * sends the current filter, spinner position and range to the settings callback.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class HotgameSettingsConfirmListener implements View.OnClickListener {

    final HotgameSettingsShowListener parent;

    HotgameSettingsConfirmListener(HotgameSettingsShowListener papa) {
        this.parent = papa;
    }

    @Override
    public void onClick(View view) {
        this.parent.alertDialog.dismiss();
        final HotgameSettingsDialog settingsDial = this.parent.settingsDialog;
        // The spinner is read through parent.settingsDialog, which is the same object as
        // settingsDial, so all four values come from one dialog.
        settingsDial.listener.onHotgameSettingsChange(settingsDial.getFilterValue(),
                          parent.settingsDialog.spinner.getSelectedItemPosition(),
                          settingsDial.getRangeStart(), settingsDial.getRangeEnd());
    }
}
