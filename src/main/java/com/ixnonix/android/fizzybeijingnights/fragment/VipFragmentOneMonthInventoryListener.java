/*
 * Handles the inventory query started by queryOneMonthInventory. When the query succeeds, it
 * fetches the purchase stored for sku1Month and consumes it via the fragment's helper, reporting
 * to consumeListener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipFragmentOneMonthInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final VipFragment fragment;

    VipFragmentOneMonthInventoryListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
        // On failure, nothing is consumed and no consume callback follows.
        if (!result.isFailure()) {
            Purchase consumePurchase = inv.getPurchase(fragment.sku1Month);
            fragment.iabHelper.consumeAsync(consumePurchase, fragment.consumeListener);
        }
    }
}
