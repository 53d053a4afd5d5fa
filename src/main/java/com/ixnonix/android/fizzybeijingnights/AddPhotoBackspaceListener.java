package com.ixnonix.android.fizzybeijingnights;

import android.view.KeyEvent;
import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * Backspace handler for the emoji popup that deletes text from the fragment's commentBox.
 */
class AddPhotoBackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final AddPhotoFragment fragment;

    AddPhotoBackspaceListener(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Simulate a soft keyboard delete key press on the text field
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0,
                0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        // The event is dispatched straight to the field, so it reaches commentBox even when another
        // view has focus.
        fragment.commentBox.dispatchKeyEvent(event);
    }
}
