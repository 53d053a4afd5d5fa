/*
 * Uses the Integer position in the clicked view's tag to look up a gift in GiftListAdapter's list.
 * It then starts ProfileActivity from the adapter's activity with the gift sender's id as
 * "profileId".
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.Gift;

class GiftSenderClickListener implements View.OnClickListener {

    final GiftListAdapter adapter;

    GiftSenderClickListener(GiftListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Gift gift = adapter.gifts.get(position);
        Intent intent = new Intent(adapter.activity, ProfileActivity.class);
        intent.putExtra("profileId", gift.getGiftFromUserId());
        adapter.activity.startActivity(intent);

    }
};
