/*
 * Handles the end of the trial purchase. It stops on a failed result or on another SKU, and
 * otherwise starts an inventory query on the fragment's iabHelper with a new
 * FreeVipQueryInventoryListener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

/**
 * After a successful trial purchase, queries the inventory (FreeVipQueryInventoryListener then consumes the
 * trial SKU, as the other VIP screens do). A failed purchase stops here.
 */
class FreeVipPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    /**
     * The helper and SKU are read through this reference when the purchase ends.
     */
    final FreeVipDialogFragment fragment;

    FreeVipPurchaseFinishedListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            return;
        }
        // Only the trial SKU goes further. A purchase whose getSku differs from fragment.sku ends
        // here.
        if (purchase.getSku().equals(fragment.sku)) {
            fragment.iabHelper.queryInventoryAsync(new FreeVipQueryInventoryListener(fragment));
        }
    }
}
