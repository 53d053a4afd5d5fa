/*
 * Replaces the button handlers once the settings alert is shown. The positive button gets a
 * confirm handler and the negative button gets a dismiss handler, and both reach the dialogs
 * through this object's two fields.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

class HotgameSettingsShowListener implements AlertDialog.OnShowListener {

    final HotgameSettingsDialog settingsDialog;
    final AlertDialog alertDialog;

    HotgameSettingsShowListener(final HotgameSettingsDialog settingsDial, final AlertDialog alertDial) {
        this.settingsDialog = settingsDial;
        this.alertDialog = alertDial;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Buttons can only be fetched after the alert is shown. Setting a View click listener here
        // overrides the builder's handler, so only the confirm and dismiss handlers close the
        // alert.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener
                (new HotgameSettingsConfirmListener(this));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener
                (new HotgameSettingsDismissListener(this));
    }
}
