/*
 * Opens ProfileActivity for the user who sent the gift at the position stored in the clicked
 * view's tag, passing that sender's id as "profileId". It reads the gifts list and the activity
 * from GiftListAdapter.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.Gift;

class GiftProfileClickListener implements View.OnClickListener {

    final GiftListAdapter adapter;

    GiftProfileClickListener(GiftListAdapter adapter) {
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
