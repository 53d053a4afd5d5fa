/*
 * Builds the form fields for a comment request from the signed-in account and the state of a
 * ViewImageFragment. getParams reads the fragment every time it runs, so the item, the comment
 * text and the reply target must be set on the fragment before the request goes out.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class CommentParamsRequest extends CustomRequest {

    final ViewImageFragment fragment;

    CommentParamsRequest(ViewImageFragment fragment, int method, String url, Map params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(fragment.item.getId()));
        // Values are taken from the fragment as they are when called; commentText is the input's
        // current text.
        params.put("commentText", fragment.commentText.getText().toString());
        // replyToUserId is sent as a decimal string, and whatever value the fragment holds, zero
        // included, is passed on unchanged.
        params.put("replyToUserId", Long.toString(fragment.replyToUserId));
        return params;
    }
};
