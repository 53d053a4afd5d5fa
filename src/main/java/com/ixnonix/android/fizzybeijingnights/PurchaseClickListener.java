/*
 * Launches the balance screen's in-app purchase flow through its billing helper. The outcome is
 * reported to the activity's purchaseFinishedListener.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    PurchaseClickListener(BalanceActivity balanceActivity) {
        activity = balanceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.billingHelper.launchPurchaseFlow(activity, "android.test.purchased", 10001, activity.purchaseFinishedListener, "ifsoft.inappbilling");
    }
}
