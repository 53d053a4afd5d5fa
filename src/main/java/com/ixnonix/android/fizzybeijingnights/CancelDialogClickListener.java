/*
 * Handles a dialog button by cancelling the dialog it belongs to. ProfileChatClickListener uses it
 * for the OK button of its moderation notice.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final ProfileChatClickListener profileListener;

    CancelDialogClickListener(ProfileChatClickListener listener) {
        this.profileListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
