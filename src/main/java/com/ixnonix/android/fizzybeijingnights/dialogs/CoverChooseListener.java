/*
 * Maps a click in the cover source list to the dialog's listener: index 0 requests the camera and
 * every other index requests the gallery.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class CoverChooseListener implements DialogInterface.OnClickListener {

        final CoverChooseDialog dialog;

    CoverChooseListener(CoverChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                        case 0:
                                this.dialog.listener.coverFromCamera();
                                break;
                        // Any index other than 0 falls through to here, so extra list entries
                        // would also open the gallery.
                        default:
                                this.dialog.listener.coverFromGallery();
                }
        }
}
