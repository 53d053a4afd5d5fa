/*
 * An inventory-query callback. On success, it fetches the purchase stored under the dialog's
 * sku1Month and consumes it asynchronously with the dialog's billingHelper.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

/**
 * After a successful inventory query, consumes the 1-month purchase through the dialog's consumeListener. A failed query consumes nothing.
 */
class ConsumeSecondVipListener implements IabHelper.QueryInventoryFinishedListener {
    /**
     * The SKU, helper and consume callback are read through this reference at callback time, so
     * their values then are the ones used.
     */
    final VipDialogFragment fragment;

    ConsumeSecondVipListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (!result.isFailure()) {
            // The outcome of the consume goes to fragment.consumeListener.
            fragment.billingHelper.consumeAsync(inventory.getPurchase(fragment.sku1Month), fragment.consumeListener);
        }
    }
}
