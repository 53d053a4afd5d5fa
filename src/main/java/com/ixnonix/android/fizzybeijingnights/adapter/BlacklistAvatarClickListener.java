/*
 * Opens ProfileActivity for the blocked user whose avatar was tapped, passing that user's id as
 * the profileId extra. The row index comes from the view's tag, which BlacklistAdapter.getView
 * refreshes on every bind, and is looked up in the adapter's items list.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.BlacklistItem;

class BlacklistAvatarClickListener implements View.OnClickListener {
    final BlacklistAdapter adapter;

    BlacklistAvatarClickListener(BlacklistAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        BlacklistItem item = adapter.items.get(position);
        Intent intent = new Intent(adapter.activity, ProfileActivity.class);
        intent.putExtra("profileId", item.getBlockedUserId());
        adapter.activity.startActivity(intent);
    }
}
