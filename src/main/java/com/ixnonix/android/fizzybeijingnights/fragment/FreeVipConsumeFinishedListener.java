/*
 * Implements IabHelper's consume-finished callback for the free-VIP dialog fragment, which is
 * stored at construction. Its onConsumeFinished method receives the consumed Purchase together
 * with the IabResult of the consume.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

class FreeVipConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final FreeVipDialogFragment fragment;

    FreeVipConsumeFinishedListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        result.isSuccess();
    }
}
