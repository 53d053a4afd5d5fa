/*
 * Forwards a tap on one friend cell to the adapter's OnFriendClickListener, passing the tapped
 * view, the Friend and its bind-time position. When no listener is set, the tap is ignored.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Friend;

class FriendItemClickListener implements View.OnClickListener {

    final FriendAdapter adapter;
    final Friend friend;
    final int position;

    FriendItemClickListener(FriendAdapter adapter, Friend friend, int position) {
        this.adapter = adapter;
        this.friend = friend;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // send selected friend in callback
        if (adapter.listener != null) adapter.listener.onFriendClick(v, friend, position);
    }
}
