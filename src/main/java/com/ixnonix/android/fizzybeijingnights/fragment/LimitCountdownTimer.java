package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down to the moment super likes open again, shown in the limit dialog's time label; at the end the
 * dialog closes.
 */
class LimitCountdownTimer extends CountDownTimer {
    final SuperLikeLimitDialog dialog;
    final TextView timeView;

    LimitCountdownTimer(SuperLikeLimitDialog dialog, long millisInFuture, long countDownInterval, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeView.setText(dialog.formatCountdown(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        timeView.setText(dialog.formatCountdown(0));
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
