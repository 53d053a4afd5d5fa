/*
 * Maps a photo source click to the listener: index 0 opens the gallery, and every other index
 * opens the camera.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class PhotoChooseListener implements DialogInterface.OnClickListener {

    final PhotoChooseDialog dialog;

    PhotoChooseListener(PhotoChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
        case 0:
            this.dialog.listener.onGallery();
            break;
        // Any index other than 0 lands here.
        default:
            this.dialog.listener.onCamera();
        }
    }
}
