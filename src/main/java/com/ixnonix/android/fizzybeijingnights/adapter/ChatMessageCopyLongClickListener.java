/*
 * Copies a chat message's text to the clipboard on long press and confirms with a short toast.
 * Each literal "<br>" becomes a line break first, so "hi<br>there" is copied as two lines;
 * spellings such as "<br/>" are kept as they are.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * chat message copy long click listener
 */
class ChatMessageCopyLongClickListener implements View.OnLongClickListener {
    final ChatMessagesAdapter chatAdapter;
    final ChatItem chatItem;

    ChatMessageCopyLongClickListener(ChatMessagesAdapter a, ChatItem c) {
        chatAdapter = a;
        chatItem = c;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) chatAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("msg", chatItem.getMessage().replaceAll("<br>", "\n"));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(chatAdapter.activity, chatAdapter.activity.getString(R.string.msg_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed, so Android may still run other
        // long-press handling for the view.
        return false;
    }
}
