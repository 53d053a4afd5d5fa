/*
 * When the back key closes the keyboard in an emoji edit text, asks the held ViewImageFragment to
 * refresh its caption.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconEditText;

class EmojiconListener implements
		github.ankushsachdeva.emojicon.EditTextImeBackListener {
	final ViewImageFragment viewImageFragment;
	EmojiconListener (ViewImageFragment viewImageFragment) {
		this.viewImageFragment = viewImageFragment;
	}

	@Override
	public void onImeBack(EmojiconEditText editText, String text) {
		viewImageFragment.refreshCaption();
	}
}
