/*
 * Forwards a click on the delete confirmation to the owning PhotoDeleteDialog's listener with that
 * dialog's stored position, whichever button fired.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class PhotoDeleteClickListener implements DialogInterface.OnClickListener {

    final PhotoDeleteDialog dialog;

    PhotoDeleteClickListener(PhotoDeleteDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.listener.onDelete(this.dialog.position);
    }
}
