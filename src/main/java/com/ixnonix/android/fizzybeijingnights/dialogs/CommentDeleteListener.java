/*
 * On any click, reports a delete for the dialog's stored position, because the clicked index is
 * never checked.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class CommentDeleteListener implements DialogInterface.OnClickListener {

    final CommentDeleteDialog dialog;

    CommentDeleteListener(CommentDeleteDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        this.dialog.listener.onCommentDelete(this.dialog.position);
    }
}
