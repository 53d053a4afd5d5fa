/*
 * Routes a comment action click: index 0 replies to and index 1 removes the comment at the
 * position stored on the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class MixedCommentActionListener implements DialogInterface.OnClickListener {

    final MixedCommentActionDialog dialog;

    MixedCommentActionListener(MixedCommentActionDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
            switch (item) {
                case 0:
                    this.dialog.listener.onReply(this.dialog.position);
                    break;
                // There is no default branch, so any other index does nothing.
                case 1:
                    this.dialog.listener.onRemove(this.dialog.position);
           }
        }
}
