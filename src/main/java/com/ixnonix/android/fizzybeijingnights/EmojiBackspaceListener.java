/*
 * Turns a backspace tap in the emoji popup into one soft-keyboard delete key event sent to the
 * gift message field. The field's own key handling then removes the text.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.KeyEvent;
import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiBackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final SendGiftFragment fragment;

    EmojiBackspaceListener(SendGiftFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The field reacts as if the delete key were pressed once.
        KeyEvent event = new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL,0,0,0,0,KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        // Only a key-down is dispatched; no matching key-up follows it.
        fragment.messageText.dispatchKeyEvent(event);
    }
}
