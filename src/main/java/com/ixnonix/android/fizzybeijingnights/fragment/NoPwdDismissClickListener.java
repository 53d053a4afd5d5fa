/*
 * Click handler that closes the DialogNoPwd it was built with; the click has no other effect.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class NoPwdDismissClickListener implements View.OnClickListener {

    final DialogNoPwd pwdDialog;

    NoPwdDismissClickListener(DialogNoPwd pwdDialog) {
        this.pwdDialog = pwdDialog;
    }

    @Override
    public void onClick(View view) {
        pwdDialog.dismiss();
    }
}
