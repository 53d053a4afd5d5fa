/*
 * Adapter click callback for the conversations list; it passes the tapped chat and its row index
 * on to DialogsFragment.openChat.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.ChatListAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Chat;

/**
 * A conversation row was tapped: open that chat.
 */
class DialogsChatClickListener implements ChatListAdapter.OnItemClickListener {

    final DialogsFragment fragment;

    DialogsChatClickListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Chat chat, int position) {
        // The position travels with the chat so the fragment can later remove that same row when
        // the chat comes back deleted.
        fragment.openChat(chat, position);
    }
}
