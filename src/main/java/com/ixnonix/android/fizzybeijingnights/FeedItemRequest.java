/*
 * Builds the POST parameters for a feed request from the signed-in account and the fragment's
 * paging state. The account id and access token come from the App singleton. The item id is read
 * from the StreamFragment each time the parameters are built.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class FeedItemRequest extends CustomRequest {
    final StreamFragment feedFragment;

    FeedItemRequest(StreamFragment feedFragment, int method, String url, Map<String, String> params,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);

        this.feedFragment = feedFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // A fresh map is built on every call, so the lastItemId value sent is whatever the
        // fragment holds when the parameters are requested, not when the request was created.
        Map<String, String> params = new HashMap<String, String>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Integer.toString(feedFragment.lastItemId));
        params.put("language", "en");

        return params;
    }
}
