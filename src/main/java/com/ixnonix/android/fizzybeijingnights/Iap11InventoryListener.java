/*
 * After an inventory query finishes, consumes the owned purchase of the SKU that
 * BalancePurchaseListener credits with 30. It goes through the activity's billing helper and
 * reports to the activity's consume listener; consuming lets that SKU be bought again. A failed
 * query consumes nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

class Iap11InventoryListener implements IabHelper.QueryInventoryFinishedListener {

    Iap11InventoryListener(BalanceActivity balanceActivity) {
        activity = balanceActivity;
    }

    BalanceActivity activity;

    public void onQueryInventoryFinished(IabResult result,
                                         Inventory inventory) {
        if (!result.isFailure()) {
            activity.billingHelper.consumeAsync(inventory.getPurchase("chat.ifsoft.ru.iap11"), activity.consumeFinishedListener);
        }

    }
}
