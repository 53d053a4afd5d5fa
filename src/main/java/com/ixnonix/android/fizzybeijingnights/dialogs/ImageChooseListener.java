package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class ImageChooseListener implements DialogInterface.OnClickListener {

    final ImageChooseDialog dialog;

    ImageChooseListener(ImageChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
                // Index 0 is the gallery (the dialog adds it first). Any other index opens the camera.
                switch (item) {
                case 0:
                    this.dialog.listener.onGallery();
                    break;
                default:
                    this.dialog.listener.onCamera();
                }
        }
}
