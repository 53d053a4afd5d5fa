/*
 * Sends the chat.update call for the open chat. The session comes from App and the chat and user
 * ids from ChatFragment, so the fragment must have those fields set before the request is queued.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Every value is read when getParams runs, so the current account, chat ids and free message count
 * are sent.
 */
class ChatUpdateRequest extends CustomRequest {

    final  ChatFragment fragment;


    /**
     * Raw Map and listener types pass straight to CustomRequest; the fragment is kept so getParams
     * can read its chat fields later.
     */
    ChatUpdateRequest(ChatFragment fragment, int method, String endpoint, Map params, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, endpoint, params, listener, errorListener);
        this.fragment = fragment;
    }


    @Override
    protected Map<String, String> getParams()
    {
        // The map is built fresh on each call; it does not reuse the params given to the
        // constructor here.
        Map<String, String> params = new HashMap<String, String>();

        /*
         * Account ID
         */
        params.put("accountId", Long.toString(App.getInstance().getId()));

        /*
         * Access token
         */
        params.put("accessToken", App.getInstance().getAccessToken());

        /*
         * chat ID
         */
        params.put("chatId", Integer.toString(fragment.chatId));

        /*
         * chat from user ID
         */
        params.put("chatFromUserId", Long.toString(fragment.fromUserId));

        /*
         * chat to user ID
         */
        params.put("chatToUserId", Long.toString(fragment.toUserId));

        /*
         * Number of free messages
         */
        params.put("freeMessagesCount", Integer.toString(App.getInstance().getFreeMessagesCount()));


        // If the fragment's fields change between construction and sending, the newer values are
        // the ones sent.
        return params;
    }


}
