/*
 * A click handler that holds the limit dialog together with the countdown timer started for it.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.CountDownTimer;
import android.view.View;

/**
 * "No thanks" in the super-like limit dialog: stops the countdown and closes.
 */
class CountdownSkipListener implements View.OnClickListener {
    final SuperLikeLimitDialog dialog;
    final CountDownTimer timer;

    CountdownSkipListener(SuperLikeLimitDialog dialog, CountDownTimer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops later ticks from writing into the dialog's views after it is
        // gone.
        timer.cancel();
        dialog.dismiss();
    }
}
