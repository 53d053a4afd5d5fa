/*
 * Builds the form parameters for a chat messages request from the session in App and the held
 * ChatFragment's fields. Because getParams reads the fields when it is called, each request sends
 * the fragment's current chat and message position, not the params map given to the constructor.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ChatMessagesRequest extends CustomRequest {
	final ChatFragment chatFragment;
	ChatMessagesRequest (ChatFragment chatFragment, int method, String url, Map<String, String> params, 
			Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
				super(method,url,params,listener,errorListener);
				this.chatFragment = chatFragment;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", Long.toString(App.getInstance().getId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("profileId", Long.toString(chatFragment.profileId));
		params.put("chatId", Integer.toString(chatFragment.chatId));
		// Sends the fragment's offset, which ChatLoadListener set from the previous response's
		// msgId.
		params.put("msgId", Integer.toString(chatFragment.offset));
		params.put("chatFromUserId", Long.toString(chatFragment.fromUserId));
		params.put("chatToUserId", Long.toString(chatFragment.toUserId));
        return params;
	}
}
