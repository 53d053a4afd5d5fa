/*
 * Requests removal of the photo at the dialog's stored position when entry 0 is picked. Clicks on
 * any other index have no effect.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class MyPhotoActionListener implements DialogInterface.OnClickListener {

    final MyPhotoActionDialog dialog;

    MyPhotoActionListener(MyPhotoActionDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
            if (item == 0) {
                this.dialog.listener.onRemove(this.dialog.position);
            }
        }
}
