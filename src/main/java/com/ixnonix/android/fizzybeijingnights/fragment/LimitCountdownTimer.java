/*
 * A CountDownTimer that writes the dialog's formatted remaining time into a TextView when it is
 * built, on each tick, and once at the end.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the time left until super likes open again (local midnight) in the limit dialog.
 */
class LimitCountdownTimer extends CountDownTimer {
    final SuperLikeLimitDialog dialog;
    final TextView timeView;

    LimitCountdownTimer(SuperLikeLimitDialog dialog, long millisInFuture, long countDownInterval, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.timeView = timeView;
        // Filled right away, so the view shows a time even before start() is called.
        timeView.setText(dialog.formatCountdown(millisInFuture));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeView.setText(dialog.formatCountdown(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Formats 0 at the end because CountDownTimer's last tick can come with time still left,
        // for example 400 ms when the interval is 1000 ms.
        timeView.setText(dialog.formatCountdown(0));
    }
}
