/*
 * When tapped, starts the billing purchase flow for one product through the owning
 * BalanceActivity, whose purchaseFinishedListener receives the result.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class BalanceBuyAltClickListener implements View.OnClickListener {

    final BalanceActivity activity;

    BalanceBuyAltClickListener(BalanceActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // Request code 10001 and the payload string are the same as in BalanceBuyClickListener;
        // only the product id differs.
        activity.billingHelper.launchPurchaseFlow(activity, "chat.ifsoft.ru.iap3",
                10001, activity.purchaseFinishedListener, "ifsoft.inappbilling");
    }

}
