/*
 * When the IME back event fires on the emoji edit text, sends the gift through SendGiftFragment;
 * the edit text and emoji passed in are ignored.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconEditText;

/**
 * Listener for the emoji edit text
 */

class SendGiftEmojiListener implements github.ankushsachdeva.emojicon.EditTextImeBackListener {

    final SendGiftFragment fragment;
    SendGiftEmojiListener(SendGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImeBack(EmojiconEditText editText, String emoji) {

        fragment.sendGift();
    }
}
