/*
 * Connects the emoji popup's backspace button to the image viewer's comment field. Each press
 * deletes as a keyboard delete key would.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.KeyEvent;
import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class BackspaceClickListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final ViewImageFragment fragment;
    BackspaceClickListener(ViewImageFragment viewImageFragment) {
        fragment = viewImageFragment;
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Simulate a soft-keyboard backspace press on the input field
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        // Dispatching the event to commentText itself leaves the field's own key handling to
        // decide what the delete removes.
        fragment.commentText.dispatchKeyEvent(event);
    }
}
