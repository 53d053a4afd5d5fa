/*
 * Puts a chat message's text on the clipboard when it is long-pressed and confirms with a short
 * toast. Each exact "<br>" is replaced by a newline, so "a<br>b" becomes two lines; other forms
 * such as "<BR>" pass through unchanged.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.fizzybeijingnights.android.R;

/*
 * Copy chat message to clip board
 */
class ChatMessageLongClickListener implements View.OnLongClickListener {
    final ChatMessagesAdapter chatAdapter;
    final ChatItem chatItem;

    ChatMessageLongClickListener(ChatMessagesAdapter a, ChatItem c) {
        chatAdapter = a;
        chatItem = c;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) chatAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("msg", chatItem.getMessage().replaceAll("<br>", "\n"));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(chatAdapter.activity, chatAdapter.activity.getString(R.string.msg_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        // Returning false reports the long click as not consumed, so the view's other long-press
        // handling may still run.
        return false;
    }
}
