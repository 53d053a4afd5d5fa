package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the blocked users; itemId is the paging cursor (0 = first page).
 */
class BlacklistRequest extends CustomRequest {
    final BlackListFragment fragment;

    BlacklistRequest(BlackListFragment fragment, int method, String url, Map<String, String> params,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Integer.toString(fragment.itemId));
        return params;
    }
}
