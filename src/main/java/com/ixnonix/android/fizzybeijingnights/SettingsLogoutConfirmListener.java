/*
 * Runs the confirmed log-out by handing it to AccountLogoutConfirmListener, so settings and the
 * account screen share one log-out sequence.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

import com.ixnonix.android.fizzybeijingnights.activity.AccountLogoutConfirmListener;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;

/**
 * "Yes" on the log-out question of the settings list: the same log-out as the account screen's
 * (account.logOut, local sign-out, then the sign-in screen on a cleared task).
 */
class SettingsLogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingsLogoutClickListener clickListener;

    SettingsLogoutConfirmListener(SettingsLogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host activity is reached through the fragment held by SettingsLogoutClickListener.
        // The cast needs that host to be an ActivityBase, and getActivity is null once the
        // fragment is detached, so the click must arrive while it is attached.
        new AccountLogoutConfirmListener((ActivityBase) clickListener.fragment.getActivity()).onLogoutConfirmed();
    }
}
