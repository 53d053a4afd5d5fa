/*
 * Asks the listener for the gallery and then dismisses the dialog, with the callback running
 * before the dismiss.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class MsgImageSendListener implements View.OnClickListener {

        final MsgImageChooseDialog dialog;

    MsgImageSendListener(MsgImageChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(View view) {
        this.dialog.listener.onGallery();
        this.dialog.dismiss();

    }
}
