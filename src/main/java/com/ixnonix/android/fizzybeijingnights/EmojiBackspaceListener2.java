/*
 * Makes the emoji popup's backspace key delete from the comment field by sending that field a
 * soft-keyboard DEL key-down event.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.KeyEvent;
import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiBackspaceListener2 implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {
	private final ViewImageFragment fragment;

	EmojiBackspaceListener2(ViewImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// A single DEL press deletes one character from the comment field.
		KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		// Dispatching through the EditText uses its normal key handling, so the character before
		// the cursor, or the current selection, is removed.
		fragment.commentText.dispatchKeyEvent(event);
	}
}
