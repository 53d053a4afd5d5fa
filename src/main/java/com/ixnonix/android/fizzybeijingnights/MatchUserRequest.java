/*
 * Sends the match-change call for one peer with a fixed cancel type. Its form fields are built at
 * send time from the signed-in account and the peer id given to the constructor.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * app.matchUser from the chat menu: cancels the match with the peer. It sends what
 * PeopleNearbyMatchRequest sends, with matchType "0", the one value that is not a like ("1"), a super
 * like ("2") or a dislike ("3").
 */
class MatchUserRequest extends CustomRequest {

    static final String MATCH_CANCEL = "0";

    final ChatFragment fragment;
    final long otherUserId;

    /**
     * getParams below builds its own map instead of returning the params passed here.
     */
    MatchUserRequest(ChatFragment fragment, int method, String url, Map<String, String> params,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, long otherUserId) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
        this.otherUserId = otherUserId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("otherUserId", Long.toString(otherUserId));
        // matchType is always MATCH_CANCEL, whatever the caller passes in params.
        params.put("matchType", MATCH_CANCEL);
        return params;
    }
}
