/*
 * Routes a finished VIP purchase to the inventory query for its plan. The purchased sku is
 * compared with the fragment's 12-month, 6-month, 1-month and free skus, and the matching query
 * method is called.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final VipFragment fragment;

    VipPurchaseFinishedListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {

        // A failed purchase returns before info is read, so info is only used on success.
        if (result.isFailure()) {
            return;
        }
        // The comparisons run in order and stop at the first match. A sku that matches none of the
        // four starts no query.
        if(info.getSku().equals(fragment.sku12Month)) {
            fragment.queryTwelveMonthInventory();
        }
        else if(info.getSku().equals(fragment.sku6Month))
        {
            fragment.querySixMonthInventory();
        }
        else if(info.getSku().equals(fragment.sku1Month))
        {
            fragment.queryOneMonthInventory();
        }
        else if(info.getSku().equals(fragment.skuFree))
        {
            fragment.queryFreeInventory();
        }
    }
}
