/*
 * When the in-app billing inventory query finishes, starts consuming one fixed purchase, with
 * completion reported to the activity's consumeFinishedListener. A failed query starts nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.android.fizzybeijingnights.util.IabResult;
import com.ixnonix.android.fizzybeijingnights.util.Inventory;

class ConsumePurchaseListener implements IabHelper.QueryInventoryFinishedListener {
	private final BalanceActivity activity;

	ConsumePurchaseListener(BalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (!result.isFailure()) {
			// The purchase looked up by this fixed id is passed to consumeAsync as returned by the
			// inventory.
			activity.billingHelper.consumeAsync(inventory.getPurchase("chat.ifsoft.ru.iap3"),
					activity.consumeFinishedListener);
		}
	}
}
