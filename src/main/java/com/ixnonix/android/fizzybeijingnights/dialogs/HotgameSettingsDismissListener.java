/*
 * Closes the alert held by the show listener; HotgameSettingsShowListener installs it on the
 * negative button in place of the default handler.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class HotgameSettingsDismissListener implements View.OnClickListener {

    final HotgameSettingsShowListener parent;

    HotgameSettingsDismissListener(HotgameSettingsShowListener papa) {
        this.parent = papa;
    }

    @Override
    public void onClick(View view) {
        this.parent.alertDialog.dismiss();
    }
}
