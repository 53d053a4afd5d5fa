package com.ixnonix.android.fizzybeijingnights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ru.ifsoft.chat.chat": a new message arrived by push. The intent carries "chatId" (int) and
 * "message", the message as JSON with the keys chat.get uses. A message of another chat is
 * ignored; one of this chat is added at the bottom and marked read.
 */
class ChatReceiver extends BroadcastReceiver {

    final ChatFragment fragment;

    ChatReceiver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra("message");

        if (message == null || intent.getIntExtra("chatId", 0) != fragment.chatId) {

            return;
        }

        try {

            fragment.chatItems.add(new ChatItem(new JSONObject(message)));

        } catch (JSONException e) {

            Log.e("ChatReceiver", e.getMessage());
            return;
        }

        fragment.hideTyping();
        fragment.chatAdapter.notifyDataSetChanged();
        fragment.neverChatLayout.setVisibility(View.GONE);
        fragment.messageList.setVisibility(View.VISIBLE);
        fragment.scrollToBottom();
        fragment.sendChatUpdate();
    }
}
