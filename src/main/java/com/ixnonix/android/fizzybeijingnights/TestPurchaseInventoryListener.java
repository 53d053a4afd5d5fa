/*
 * Inventory-query callback for BalanceActivity that passes the test product's purchase to
 * billingHelper.consumeAsync; the activity's consumeFinishedListener receives the result.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

/**
 * Consumes the owned purchase of Google's test product android.test.purchased once the inventory query
 * returns.
 */
class TestPurchaseInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final BalanceActivity activity;

    TestPurchaseInventoryListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // A failed query leaves the purchase as it is and calls nothing further.
        if (!result.isFailure()) {
            activity.billingHelper.consumeAsync(inventory.getPurchase("android.test.purchased"),
                    activity.consumeFinishedListener);
        }
    }
}
