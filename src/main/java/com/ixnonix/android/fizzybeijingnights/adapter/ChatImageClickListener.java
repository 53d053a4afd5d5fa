/*
 * Opens PhotoViewActivity on a chat message's image, passing the URL of the item captured at
 * creation as the imgUrl extra. The tapped view is not consulted, so the listener stays tied to
 * that one message.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.PhotoViewActivity;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

class ChatImageClickListener implements View.OnClickListener {
    final ChatMessagesAdapter chatAdapter;
    final ChatItem chatItem;

    ChatImageClickListener(ChatMessagesAdapter a, ChatItem item) {
        chatAdapter = a;
        chatItem = item;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(chatAdapter.activity, PhotoViewActivity.class);
        intent.putExtra("imgUrl", chatItem.getImgUrl());
        chatAdapter.activity.startActivity(intent);
    }
}
