/*
 * Handles the end of an in-app purchase flow. It matches the bought SKU, starts the activity's
 * inventory query for that SKU, and adds that SKU's credit amount both to the app-wide balance and
 * through the activity's grantCredits.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

// Callback for when a purchase is finished
class BalancePurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {

    BalancePurchaseListener(BalanceActivity balanceActivity){
        activity = balanceActivity;
    }

    BalanceActivity activity;

    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // On failure the method returns before reading purchase, so a failed flow changes no
        // balance.
        if (result.isFailure()) {
            return;
        } else if (purchase.getSku().equals("chat.ifsoft.ru.iap11")) {
            activity.queryInventoryStepOne();

            App.getInstance().setBalance(App.getInstance().getBalance() + 30);
            activity.grantCredits(30, true);

        } else if (purchase.getSku().equals("chat.ifsoft.ru.iap2")) {
            activity.queryInventoryStepTwo();
            App.getInstance().setBalance(App.getInstance().getBalance() + 70);
            activity.grantCredits(70, true);
        }else if (purchase.getSku().equals("chat.ifsoft.ru.iap3")) {
            activity.queryInventoryStepThree();
            App.getInstance().setBalance(App.getInstance().getBalance() + 120);
            activity.grantCredits(120, true);
        }else if (purchase.getSku().equals("android.test.purchased")) {
            activity.queryInventoryStepFour();
            App.getInstance().setBalance(App.getInstance().getBalance() + 100);
            activity.grantCredits(100, true);
        }
    }
}
