/*
 * Opens ProfileActivity for the sender of the tapped notification photo, looking the notification
 * up by position at click time.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.Notify;

final class NotifyProfileClickListener implements View.OnClickListener {

    final NotifyListAdapter adapter;
    final int position;

    NotifyProfileClickListener(NotifyListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
        Notify notify = adapter.notifications.get(position);
        // A sender id of 0 has no profile, so the tap is ignored.
        if (notify.getFromUserId() != 0) {
            Intent intent = new Intent(adapter.context, ProfileActivity.class);
            // The sender id is passed under the "profileId" extra.
            intent.putExtra("profileId", notify.getFromUserId());
            adapter.context.startActivity(intent);
        }

	}
}
