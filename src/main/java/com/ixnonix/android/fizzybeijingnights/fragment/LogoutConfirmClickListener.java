/*
 * Click handler for confirming logout: it calls the dialog's onLogoutConfirmed listener and then
 * dismisses the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class LogoutConfirmClickListener implements View.OnClickListener {

    final DialogLogout logoutDialog;

    LogoutConfirmClickListener(DialogLogout logoutDialog) {
        this.logoutDialog = logoutDialog;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, the click is ignored and the dialog is left open.
        if (logoutDialog.listener != null) {
            logoutDialog.listener.onLogoutConfirmed();
            logoutDialog.dismiss();
        }
    }
}
