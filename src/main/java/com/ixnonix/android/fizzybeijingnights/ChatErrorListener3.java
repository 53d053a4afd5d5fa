package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

class ChatErrorListener3 implements
		c.a.a.s.a_2 {
	final ChatFragment chatFragment;
	ChatErrorListener3 (ChatFragment chatFragment) {
		this.chatFragment = chatFragment;
	}

	@Override
	public void onErrorResponse(c.a.a.x error) {
		if (chatFragment.isAdded() && chatFragment.getActivity() != null) {
			// On error only preloading is reset, and the chat list is left untouched.
			chatFragment.preloading = false;
		} else {
			Log.e("ERROR", "ChatFragment Not Added to Activity");
		}
	}
}
