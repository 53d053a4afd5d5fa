/*
 * Request that posts a comment on the image shown in ViewImageFragment, filling its parameters at
 * send time from the session, the image id, the comment field text and the reply target.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ViewImageCommentRequest extends CustomRequest {

    final ViewImageFragment fragment;
    ViewImageCommentRequest(ViewImageFragment f, int method, String url, Map<String, String> params,
                            Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        fragment = f;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(fragment.item.getId()));
        // Takes the comment field's text at the moment Volley builds the request body, not when
        // the request was created.
        params.put("commentText", fragment.commentText.getText().toString());
        params.put("replyToUserId", Long.toString(fragment.replyToUserId));

        return params;
    }

}
