/*
 * Click handler that closes the DialogNotify it was built with and does nothing more on the click.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class NotifyDismissClickListener implements View.OnClickListener {

    final DialogNotify notifyDialog;

    NotifyDismissClickListener(DialogNotify notifyDialog) {
        this.notifyDialog = notifyDialog;
    }

    @Override
    public void onClick(View v) {
        notifyDialog.dismiss();
    }
}
