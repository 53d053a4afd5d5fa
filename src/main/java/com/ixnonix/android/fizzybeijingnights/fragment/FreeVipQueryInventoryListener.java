/*
 * After an inventory query for the free-VIP dialog, consumes the purchase the inventory holds for
 * the dialog's sku, and reports the outcome to the dialog's consumeListener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

class FreeVipQueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final FreeVipDialogFragment fragment;

    FreeVipQueryInventoryListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) {
        // Only a successful query leads to consumption; a failed query ends here and calls
        // nothing.
        if (!result.isFailure()) {
            fragment.iabHelper.consumeAsync(inventory.getPurchase(fragment.sku),
                    fragment.consumeListener);
        }

    }
}
