/*
 * Click handler for the save-confirmation dialog: it calls the listener's onConfirm and then
 * dismisses the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class SaveOkConfirmClickListener implements View.OnClickListener {

    final DialogSaveOk saveOkDialog;

    SaveOkConfirmClickListener(DialogSaveOk saveOkDialog) {
        this.saveOkDialog = saveOkDialog;
    }

    @Override
    public void onClick(View view) {
        // With no listener, the click is ignored and the dialog remains open.
        if (saveOkDialog.listener != null) {
            saveOkDialog.listener.onConfirm();
            saveOkDialog.dismiss();
        }
    }
}
