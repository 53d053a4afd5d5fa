/*
 * Asks the listener for the camera and then dismisses the dialog, so the callback runs while the
 * dialog is still showing.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class MsgImageSaveListener implements View.OnClickListener {

        final MsgImageChooseDialog dialog;

    MsgImageSaveListener(MsgImageChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(View view) {
        this.dialog.listener.onCamera();
        this.dialog.dismiss();

    }
}
