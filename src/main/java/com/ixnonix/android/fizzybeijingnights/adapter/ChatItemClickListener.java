/*
 * Forwards a click on a chat row to the listener held by the owning ChatListAdapter, passing the
 * clicked view, the chat at the stored position and that position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener
{
    private final ChatListAdapter adapter;
    private final int position;

    ChatItemClickListener(ChatListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        // Without a registered listener the click is silently dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, adapter.chats.get(position), position);
        }
    }
}
