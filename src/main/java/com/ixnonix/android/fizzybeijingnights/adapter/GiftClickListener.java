/*
 * Forwards a tap on a spotlight gift to the adapter's listener, passing the gift and position
 * captured when the row was bound.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Gift;

final class GiftClickListener implements View.OnClickListener {

    final GiftSpotlightAdapter adapter;
    final Gift gift;
    final int position;

    GiftClickListener(GiftSpotlightAdapter adapter, Gift gift, int position) {
        this.adapter = adapter;
        this.gift = gift;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
        // The listener is read at click time; if none is set, the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onGiftClick(view, gift, position);
		}
	}
}
