/*
 * Applies one page of chat history from the server to a ChatFragment. It records the message
 * offset and chat id, then prepends the messages to the fragment's list. Whether or not parsing
 * succeeded, it then clears the loading state and refreshes the list and the header row.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatResponseListener implements Response.Listener<JSONObject> {

    final ChatFragment fragment;

    ChatResponseListener(ChatFragment ctx) {
        fragment = ctx;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply can arrive after the fragment has left its activity. Returning here, before the
        // try, also skips the finally block, so no views are touched.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR","ChatFragment Not Added to Activity");
            return;
        }
        try {
            if (!response.getBoolean("error")) {


                // A missing key throws JSONException, which is caught below; any field already
                // assigned keeps its new value.
                fragment.offset = response.getInt("msgId");
                fragment.chatId = response.getInt("chatId");

                JSONArray messages;
                if (response.has("messages")) {
                    messages = response.getJSONArray("messages");
                    // counter holds the size of this page, zero for an empty array.
                    fragment.counter = messages.length();

                    if (fragment.counter > 0) {
                        for (int i = 0; i < messages.length(); i++) {

                            JSONObject o = (JSONObject) messages.get(i);

                            ChatItem m = new ChatItem(o);

                            // Each item is inserted at index 0, which reverses the array order:
                            // messages [a, b, c] end up as c, b, a at the top of the list.
                            fragment.chatItems.add(0, m);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.isLoading = false;
            fragment.hideProgress();
            fragment.chatAdapter.notifyDataSetChanged();
            // The header shows when sentCount exceeds the adapter count minus one. For example, a
            // count of 21 and a sentCount of 25 gives 25 > 20, so it is visible.
            if (fragment.sentCount > fragment.messageList.getAdapter().getCount() - 1) {
                fragment.headerView.setVisibility(View.VISIBLE);
            } else {
                fragment.headerView.setVisibility(View.GONE);
            }
        }
    }
}
