/*
 * Opens PhotoViewActivity from a chat image preview, sending the captured item's image URL as the
 * imgUrl extra. Because the item, not a view tag, supplies the URL, the listener has to be
 * recreated whenever its view shows another message.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.PhotoViewActivity;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

class ChatImagePreviewClickListener implements View.OnClickListener {
    final ChatMessagesAdapter chatAdapter;
    final ChatItem chatItem;

    ChatImagePreviewClickListener(ChatMessagesAdapter a, ChatItem item) {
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
