/*
 * After an inventory query on the VIP fragment, consumes its 12-month purchase and sends the
 * consume outcome to the fragment's consumeListener.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

class VipFirstSkuConsumeListener implements IabHelper.QueryInventoryFinishedListener {
    final VipFragment fragment;

    VipFirstSkuConsumeListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) {
        // Failed queries are ignored. Only the sku12Month purchase is consumed, and
        // VipSecondSkuConsumeListener does the same for sku6Month.
        if (!result.isFailure()) {
            fragment.iabHelper.consumeAsync(inventory.getPurchase(fragment.sku12Month),
                    fragment.consumeListener);
        }

    }
}
