/*
 * An inventory-query callback. When the query succeeds, it looks up the purchase for the dialog's
 * sku6Month and starts an asynchronous consume of it on the dialog's billingHelper.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

/**
 * After a successful inventory query, consumes the 6-month purchase through the dialog's consumeListener. A failed query consumes nothing.
 */
class ConsumeFirstVipListener implements IabHelper.QueryInventoryFinishedListener {
    /**
     * The helper, the SKU and the consume callback are read through this reference when the query
     * finishes, not when the listener is built.
     */
    final VipDialogFragment fragment;

    ConsumeFirstVipListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (!result.isFailure()) {
            // The consume result goes to fragment.consumeListener, not to this object.
            fragment.billingHelper.consumeAsync(inventory.getPurchase(fragment.sku6Month), fragment.consumeListener);
        }
    }
}
