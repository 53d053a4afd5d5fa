/*
 * Reacts to the end of in-app billing setup: a failed result is only logged, while success logs
 * and then turns on the helper's debug logging, reached through the activity's billingHelper
 * field.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;

class BalanceBillingSetupListener implements IabHelper.OnIabSetupFinishedListener{
	final BalanceActivity activity;

	BalanceBillingSetupListener(BalanceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		if (!result.isSuccess()) {
	          // Oh noes, there was a problem.
	          Log.d("example.inappbilling", "In-app Billing setup failed: " +
	              result);
	       } else {
	          // Hooray, IAB is fully set up!
	    	   Log.d("example.inappbilling", "In-app Billing is set up OK");
	    	   activity.billingHelper.enableDebugLogging(true, "example.inappbilling");
	       }		
	}

}
