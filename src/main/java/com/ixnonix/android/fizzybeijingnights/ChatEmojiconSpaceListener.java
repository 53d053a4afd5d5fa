package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * The space key of the emoji popup adds a space to the message.
 */
class ChatEmojiconSpaceListener implements EmojiconsPopup.OnEmojiconSpaceClickedListener {

    final ChatFragment fragment;

    ChatEmojiconSpaceListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconSpaceClicked(View v) {
        fragment.messageEditText.append(" ");
    }
}
