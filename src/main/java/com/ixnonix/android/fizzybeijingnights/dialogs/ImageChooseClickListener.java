package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.content.DialogInterface;

class ImageChooseListener implements DialogInterface.OnClickListener {

    final ImageChooseDialog dialog;

    ImageChooseListener(ImageChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
        public void onClick(DialogInterface dialog, int item) {
                // Index 0 is camera. Any other index goes to the gallery, so extra rows would also
                // open the gallery.
                switch (item) {
                case 0:
                    this.dialog.listener.imageFromCamera();
                    break;
                default:
                    this.dialog.listener.imageFromGallery();
                }
        }
}
