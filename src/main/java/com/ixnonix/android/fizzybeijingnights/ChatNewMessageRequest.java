/*
 * Builds the form parameters for a new chat message, reading the ChatFragment's saved text, image,
 * sticker and participant ids together with the account id and access token from App. Volley calls
 * getParams when it builds the request body, so the values are whatever the fragment holds at that
 * moment, not at construction.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ChatNewMessageRequest extends CustomRequest {
    final ChatFragment fragment;

    ChatNewMessageRequest(ChatFragment chatFragment, int method, String url, Map map, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, map, listener, errorListener);
        this.fragment = chatFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("accountId", Long.toString(App.getInstance().getId()));
        hashMap.put("accessToken", App.getInstance().getAccessToken());
        hashMap.put("profileId", Long.toString(this.fragment.profileId));
        hashMap.put("chatId", Integer.toString(this.fragment.chatId));
        hashMap.put("messageText", this.fragment.savedMessage);
        hashMap.put("messageImg", this.fragment.savedImageUrl);
        // listId is the number of rows the message list adapter holds when the body is built; for
        // example, 12 shown messages send "12".
        hashMap.put("listId", Integer.toString(this.fragment.messageList.getAdapter().getCount()));
        hashMap.put("chatFromUserId", Long.toString(this.fragment.fromUserId));
        hashMap.put("chatToUserId", Long.toString(this.fragment.toUserId));
        hashMap.put("stickerImgUrl", this.fragment.savedStickerUrl);
        // Numeric ids go out as decimal strings through Long.toString or Integer.toString.
        hashMap.put("stickerId", Long.toString(this.fragment.pendingStickerId));
        return hashMap;
    }
}
