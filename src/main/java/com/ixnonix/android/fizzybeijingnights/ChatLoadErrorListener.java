/*
 * Handles a failed chat load request: if the fragment is still attached it clears the fragment's
 * preloading flag, and otherwise it only logs an error.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatLoadErrorListener implements
		Response.ErrorListener {
	final ChatFragment chatFragment;
	ChatLoadErrorListener (ChatFragment chatFragment) {
		this.chatFragment = chatFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (chatFragment.isAdded() && chatFragment.getActivity() != null) {
			chatFragment.preloading = false;
		} else {
			Log.e("ERROR", "ChatFragment Not Added to Activity");
		}
	}
}
