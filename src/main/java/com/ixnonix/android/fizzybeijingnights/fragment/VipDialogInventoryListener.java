/*
 * Handles an inventory query result for the VIP dialog. On success, it looks up the purchase
 * recorded for sku12Month and asks the fragment's billing helper to consume it, with
 * consumeListener receiving the outcome.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipDialogInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final VipDialogFragment fragment;

    VipDialogInventoryListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
        // A failed query consumes nothing, so no consume callback follows.
        if (!result.isFailure()) {
            Purchase consumePurchase = inv.getPurchase(fragment.sku12Month);
            fragment.billingHelper.consumeAsync(consumePurchase, fragment.consumeListener);
        }
    }
}
