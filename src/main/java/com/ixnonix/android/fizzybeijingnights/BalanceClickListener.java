package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class BalanceClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceClickListener(BalanceActivity balanceActivity) {
        activity = balanceActivity;
    }

    @Override
    public void onClick(View view) {
        // The rewarded video is shown only when isLoaded() returns true, and otherwise the click does
        // nothing.
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        }
    }
}
