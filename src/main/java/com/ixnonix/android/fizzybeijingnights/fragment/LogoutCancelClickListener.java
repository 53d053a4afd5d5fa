/*
 * Click handler for the logout dialog's cancel action: it only dismisses the dialog and never
 * calls the dialog's listener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class LogoutCancelClickListener implements View.OnClickListener {

    final DialogLogout logoutDialog;

    LogoutCancelClickListener(DialogLogout logoutDialog) {
        this.logoutDialog = logoutDialog;
    }

    @Override
    public void onClick(View v) {
        logoutDialog.dismiss();
    }
}
