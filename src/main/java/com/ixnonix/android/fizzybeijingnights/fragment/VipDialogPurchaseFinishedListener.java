/*
 * Routes a completed VIP-dialog purchase to a follow-up query on the fragment, chosen by the
 * purchased SKU; a failed purchase stops here.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipDialogPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final VipDialogFragment fragment;

    VipDialogPurchaseFinishedListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    {
        if (result.isFailure()) {
            return;
        }
        // The SKU is compared against the four fragment SKUs in turn. For example, a sku6Month
        // purchase calls queryConsumeFirst, and a SKU matching none of them triggers nothing.
        if (purchase.getSku().equals(fragment.sku12Month)) {
            fragment.queryInventory();
        } else if(purchase.getSku().equals(fragment.sku6Month)) {
            fragment.queryConsumeFirst();
        } else if(purchase.getSku().equals(fragment.sku1Month)) {
            fragment.queryConsumeSecond();
        } else if(purchase.getSku().equals(fragment.sku1MonthAlt)) {
            fragment.queryConsumeThird();
        }
    }
}
