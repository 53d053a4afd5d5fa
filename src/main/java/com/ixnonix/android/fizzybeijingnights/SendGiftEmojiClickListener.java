/*
 * Toggles the emoji popup under the gift message field. A showing popup is dismissed. Otherwise
 * the popup opens at once if the keyboard is already up. If the keyboard is not up, the field
 * takes focus, the popup is set to show pending, and the soft keyboard is requested.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SendGiftEmojiClickListener implements View.OnClickListener{
	final SendGiftFragment fragment;
	
	SendGiftEmojiClickListener(SendGiftFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.emojiPopup.isShowing()) {

			if (fragment.emojiPopup.isKeyboardOpen()) {
				fragment.emojiPopup.showAtBottom();
				fragment.updateEmojiIcon();

			} else {
				// The field is given focus first, since showSoftInput acts on the focused view.
				fragment.messageText.setFocusableInTouchMode(true);
				fragment.messageText.requestFocus();
				fragment.emojiPopup.showAtBottomPending();
		       
				InputMethodManager inputManager = (InputMethodManager) fragment.getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(fragment.messageText, InputMethodManager.SHOW_IMPLICIT);
				fragment.updateEmojiIcon();
			}
		} else {
			fragment.emojiPopup.dismiss();
		}
	}

}
