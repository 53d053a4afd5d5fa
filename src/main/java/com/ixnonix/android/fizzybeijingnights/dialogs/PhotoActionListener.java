/*
 * Reports the photo at the dialog's stored position when entry 0 is clicked; other indexes do
 * nothing.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class PhotoActionListener implements DialogInterface.OnClickListener {

    final PhotoActionDialog dialog;

    PhotoActionListener(PhotoActionDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.dialog.listener.onReport(this.dialog.position);
        }
    }
}
