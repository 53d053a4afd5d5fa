package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Purchase;

/**
 * The end of consuming a credit pack on BalanceActivity: only logged (the credits were already added).
 */
class BalanceConsumeListener implements IabHelper.OnConsumeFinishedListener {
    final BalanceActivity activity;

    BalanceConsumeListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.d("example.inappbilling", "Consume finished: " + result);
    }
}
