/*
 * Removes the comment at the dialog's stored position when the first entry is clicked; every other
 * index is ignored.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class MyCommentActionListener implements DialogInterface.OnClickListener {

    final MyCommentActionDialog dialog;

    MyCommentActionListener(MyCommentActionDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
                this.dialog.listener.onRemove(this.dialog.position);
        }
    }
}
