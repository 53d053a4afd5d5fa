/*
 * Handles the result of the inventory query started by queryFreeInventory. On success, it takes
 * the purchase recorded for skuFree and consumes it through the fragment's helper, with
 * consumeListener receiving the outcome.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipFragmentFreeInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final VipFragment fragment;

    VipFragmentFreeInventoryListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv)
    {
        // A failed query leaves purchases untouched.
        if (!result.isFailure()) {
            Purchase consumePurchase = inv.getPurchase(fragment.skuFree);
            fragment.iabHelper.consumeAsync(consumePurchase, fragment.consumeListener);
        }
    }
}
