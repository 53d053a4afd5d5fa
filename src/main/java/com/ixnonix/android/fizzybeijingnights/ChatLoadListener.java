/*
 * Applies a chat load response to the held ChatFragment: on success it copies the chat ids and
 * counts into the fragment, hands the chat id and new-message count to App, and appends the
 * messages to chatItems. The finally block then refreshes the adapter, shows either the empty-chat
 * layout or the message list, scrolls to the bottom and calls sendChatUpdate. It does this even
 * after an error flag or a JSONException. Responses for a detached fragment are only logged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.view.View;
import com.android.volley.Response;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatLoadListener implements
		Response.Listener<JSONObject> {
	final ChatFragment chatFragment;
	ChatLoadListener (ChatFragment chatFragment) {
		this.chatFragment = chatFragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		// This is checked first so that no fields or views are touched after the fragment has left
		// its activity.
		if (chatFragment.isAdded() && chatFragment.getActivity() != null) {
			Log.i("chat", response.toString());
			try {
				if (response.getBoolean("error") == false) {
					// offset keeps the server's msgId. ChatMessagesRequest sends it back as msgId on the
					// next request.
					chatFragment.offset = response.getInt("msgId");
					chatFragment.chatId = response.getInt("chatId");
					chatFragment.sentCount = response.getInt("messagesCount");
					
					App.getInstance().setCurrentChatId(chatFragment.chatId);
					
					chatFragment.fromUserId = response.getLong("chatFromUserId");
					chatFragment.toUserId = response.getLong("chatToUserId");
					
					// With messagesCount 21 the header appears; at 20 or less its visibility is
					// left as it was.
					if(chatFragment.sentCount>20) {
						chatFragment.headerView.setVisibility(View.VISIBLE);
					}
					
					if(response.has("newMessagesCount")) {
						App.getInstance().setMessagesCount(response.getInt("newMessagesCount"));
					}
					
					if(response.has("messages")) {
						JSONArray messages = response.getJSONArray("messages");
						chatFragment.counter = messages.length();
						if(chatFragment.counter>0) {
							// messages arrive newest first, add them oldest first
							for(int i=messages.length()-1; i > -1; i--) {
								JSONObject obj = (JSONObject) messages.get(i);
								ChatItem chatItem = new ChatItem(obj);
								chatFragment.chatItems.add(chatItem);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				chatFragment.showContent();
				chatFragment.chatAdapter.notifyDataSetChanged();
				// The adapter's count decides, so items from earlier loads keep the list visible
				// when this response brings none.
				if(chatFragment.chatAdapter.getCount()==0) {
					chatFragment.neverChatLayout.setVisibility(View.VISIBLE);
					chatFragment.messageList.setVisibility(View.GONE);
				} else {
					chatFragment.neverChatLayout.setVisibility(View.GONE);
					chatFragment.messageList.setVisibility(View.VISIBLE);
				}
				chatFragment.scrollToBottom();
				chatFragment.sendChatUpdate();
			}
		} else {
			Log.e("ERROR", "ChatFragment Not Added to Activity");
		}
	}
}
