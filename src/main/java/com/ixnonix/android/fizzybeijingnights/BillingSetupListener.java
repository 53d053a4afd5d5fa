/*
 * Reacts to the end of in-app billing setup by recording a subscription state on the App
 * singleton: 1 when setup succeeds and the helper's subscription check passes, 0 in every other
 * case.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;

/**
 * Setup Listener for In-App Purchase Billing Client
 */
class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {


    final FizzyMainActivity activity;

    final IabHelper helper;


    BillingSetupListener(FizzyMainActivity activity, IabHelper iabHelper)
    {
        this.activity       = activity;
        this.helper         = iabHelper;
    }


    @Override
    public void onIabSetupFinished(IabResult result)
    {
        if(result.isSuccess())
        {

            helper.enableDebugLogging(true, "TAG");
            // Debug logging is switched on just before this check; a failed setup never touches
            // the helper.
            if(helper.checkSubsStatus())
                App.getInstance().setSubscriptionState(1);
            else
                App.getInstance().setSubscriptionState(0);

        }else{
            App.getInstance().setSubscriptionState(0);
        }

    }
}
