/*
 * Dialog button handler that closes the log-out question and does nothing else, so the account
 * stays signed in.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

/**
 * "No" on the log-out question: only closes it.
 */
class SettingsLogoutCancelListener implements DialogInterface.OnClickListener {
    final SettingsLogoutClickListener clickListener;

    SettingsLogoutCancelListener(SettingsLogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel also runs any cancel listener set on the dialog before it is dismissed.
        dialog.cancel();
    }
}
