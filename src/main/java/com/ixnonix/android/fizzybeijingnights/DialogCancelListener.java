/*
 * Click handler for a dialog button that cancels the dialog the click came from, so the dialog
 * goes through its cancel path instead of a plain dismiss.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DialogInterface fragment;

    DialogCancelListener(DialogInterface fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
