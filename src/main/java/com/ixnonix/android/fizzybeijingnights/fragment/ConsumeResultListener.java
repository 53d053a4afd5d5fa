/*
 * Receives the end of a consume started for the VIP dialog's purchases, with the purchase and its
 * IabResult.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

/**
 * Consume result for the VIP dialog's purchases. Neither outcome changes the dialog (a subscription stays
 * owned, which is what makes the account VIP).
 */
class ConsumeResultListener implements IabHelper.OnConsumeFinishedListener {
    final VipDialogFragment fragment;

    ConsumeResultListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * IabHelper calls this once a consume attempt ends, whether it worked or failed.
     */
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        result.isSuccess();
    }
}
