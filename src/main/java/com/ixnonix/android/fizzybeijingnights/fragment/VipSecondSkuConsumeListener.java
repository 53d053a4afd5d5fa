/*
 * After an inventory query on the VIP fragment, consumes its 6-month purchase and sends the
 * consume outcome to the fragment's consumeListener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

class VipSecondSkuConsumeListener implements IabHelper.QueryInventoryFinishedListener {
    final VipFragment fragment;

    VipSecondSkuConsumeListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) {
        // A failed query consumes nothing. Apart from using sku6Month in place of sku12Month, this
        // matches VipFirstSkuConsumeListener.
        if (!result.isFailure()) {
            fragment.iabHelper.consumeAsync(inventory.getPurchase(fragment.sku6Month),
                    fragment.consumeListener);
        }

    }
}
