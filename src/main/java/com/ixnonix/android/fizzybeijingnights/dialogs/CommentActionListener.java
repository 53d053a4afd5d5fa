/*
 * Turns a click in the comment action list into a callback carrying the position stored on the
 * dialog.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class CommentActionListener implements DialogInterface.OnClickListener {

    final CommentActionDialog dialog;

    CommentActionListener(CommentActionDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Only the first entry triggers the callback; any other index is ignored.
        if (item == 0) {
            this.dialog.listener.onCommentAction(this.dialog.position);
        }
    }
}
