/*
 * Handles the emoji popup's backspace button by building a fixed key event and dispatching it to
 * the chat message field, so the field's own key handling edits the text.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.KeyEvent;
import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class ChatBackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final ChatFragment fragment;

    ChatBackspaceListener(ChatFragment chatfragment)
    {
        fragment = chatfragment;
    }

    @Override
    public void onEmojiconBackspaceClicked(View view)
    {
        KeyEvent keyevent = new KeyEvent(0L, 0L, 0, 67, 0, 0, 0, 0, 6);
        fragment.messageEditText.dispatchKeyEvent(keyevent);
    }
}
