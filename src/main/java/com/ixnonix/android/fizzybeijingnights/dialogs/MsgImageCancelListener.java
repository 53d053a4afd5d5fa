/*
 * Just closes the message image dialog, without any listener callback.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.view.View;

class MsgImageCancelListener implements View.OnClickListener {

    final MsgImageChooseDialog dialog;

    MsgImageCancelListener(MsgImageChooseDialog dial) {
        this.dialog = dial;
    }

    @Override
    public void onClick(View view){
        this.dialog.dismiss();
    }
}
