/*
 * Records whether billing setup for the free-VIP dialog succeeded by setting the dialog's busy
 * flag. FreeVipPurchaseClickListener checks that flag before it starts a purchase.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;

class FreeVipSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    final FreeVipDialogFragment fragment;

    FreeVipSetupFinishedListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            // Debug logging, with the tag "TAG", is enabled only after a successful setup.
            fragment.iabHelper.enableDebugLogging(true, "TAG");
            fragment.busy = true;
        } else {
            fragment.busy =false;
        }
    }
}
