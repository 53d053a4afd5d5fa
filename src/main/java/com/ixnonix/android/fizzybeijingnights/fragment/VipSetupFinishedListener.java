/*
 * Records the result of the billing setup started in VipFragment.onCreate in billingReady, which
 * the purchase click listeners check before launching.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;

class VipSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    final VipFragment fragment;

    VipSetupFinishedListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabSetupFinished(IabResult result)
    {
        if (!result.isSuccess()) {
            fragment.billingReady = false;

        } else {
            // Debug logging with tag "TAG" is switched on before purchases are allowed.
            fragment.iabHelper.enableDebugLogging(true, "TAG");
            fragment.billingReady = true;
        }
    }
}
