/*
 * Forwards a tap on a notification row to the adapter's listener, along with the notification and
 * its position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

final class NotifyItemClickListener implements View.OnClickListener {

    final NotifyListAdapter adapter;
    final int position;

    NotifyItemClickListener(NotifyListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
        if (adapter.listener != null) {
            // The notification is fetched at click time, so it is whatever now sits at the bound
            // position.
            adapter.listener.onNotifyClick(view, adapter.notifications.get(position), position);
		}
	}
}
