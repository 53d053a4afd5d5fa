/*
 * Receives the result of the billing setup started in VipDialogFragment.onCreate and stores it in
 * billingReady, which the plan click listeners check before they start a purchase.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;

class VipSetupListener implements IabHelper.OnIabSetupFinishedListener {
    final VipDialogFragment fragment;

    VipSetupListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            fragment.billingReady = false;
            return;
        } else {
            // On success, debug logging is turned on before billingReady becomes true.
            fragment.billingHelper.enableDebugLogging(true, "TAG");
            fragment.billingReady = true;
        }
    }
}
