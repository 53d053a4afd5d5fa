/*
 * Receives the outcome of consuming a purchase. VipFragment registers it as consumeListener, and
 * its inventory listeners pass it to consumeAsync after finding the purchase for their SKU.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class VipConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final VipFragment fragment;

    VipConsumeFinishedListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result)
    {
        result.isSuccess();
    }
}
