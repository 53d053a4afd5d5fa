/*
 * A Volley request that posts chat parameters: the account credentials, the chat and user ids and
 * push registration ids taken from a ChatFragment, plus a notifyId fixed when the request is
 * built.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ChatParamsRequest extends CustomRequest {
    final ChatFragment fragment;
    final int notifyId;

    ChatParamsRequest(ChatFragment fragment, int method, String url, Map jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, int notifyId) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
        this.notifyId = notifyId;
    }

    /**
     * Volley calls getParams when it builds the body, so every fragment field is read at send
     * time, not at construction; only notifyId is fixed when the request is built.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("chatId", Integer.toString(fragment.chatId));
        params.put("notifyId", Integer.toString(notifyId));
        params.put("chatFromUserId", Long.toString(fragment.fromUserId));
        params.put("chatToUserId", Long.toString(fragment.toUserId));
        params.put("android_fcm_regId", fragment.androidFcmRegId);
        params.put("ios_fcm_regId", fragment.iosFcmRegId);
        return params;
    }


}
