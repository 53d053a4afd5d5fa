/*
 * Routes a click in the friend request action list to accept or decline, passing the request
 * position stored on the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class FriendRequestActionListener implements DialogInterface.OnClickListener {

    final FriendRequestActionDialog dialog;

    FriendRequestActionListener(FriendRequestActionDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
            switch (item) {
                case 0:
                    this.dialog.listener.onFriendRequestAccept(this.dialog.position);
                    break;
                // Every index other than 0, not just 1, declines the request.
                default:
                    this.dialog.listener.onFriendRequestDecline(this.dialog.position);
           }
        }
}
