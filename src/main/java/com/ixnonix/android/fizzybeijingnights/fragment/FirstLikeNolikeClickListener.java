/*
 * Click handler that reports a result through the dialog's LikeResultCallback and then closes the
 * dialog.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class FirstLikeNolikeClickListener implements View.OnClickListener {

    final FirstLikeNolikeDialog dialog;

    FirstLikeNolikeClickListener(FirstLikeNolikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FirstLikeNolikeDialog.LikeResultCallback listener;
        listener = dialog.listener;
        // With no callback set, the click does nothing and the dialog stays open.
        if (listener != null) {
            listener.onResult();
            dialog.dismiss();
        }
    }
}
