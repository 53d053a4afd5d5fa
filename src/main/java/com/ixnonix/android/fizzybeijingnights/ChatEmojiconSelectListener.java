/*
 * Closes ChatFragment's emoji popup when the IME back event reaches the emoji edit text, ignoring
 * the text and emoji passed with the event.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconEditText;

/**
 * Callback to handle Select Emojicon event
 */
class ChatEmojiconSelectListener implements github.ankushsachdeva.emojicon.EditTextImeBackListener {
    final ChatFragment fragment;

    ChatEmojiconSelectListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImeBack(EmojiconEditText emojicon, String emojiconUnicode) {
        fragment.dismissEmojiPopup();
    }
}
