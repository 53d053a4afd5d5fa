/*
 * Volley request for one page of the top-up history. Its body is built from the signed-in account
 * held by App and the fragment's paging cursor.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the credits top-up history; itemId is the cursor the last answer gave (0 = first page).
 */
class RefillListRequest extends CustomRequest {
    final RefillListFragment fragment;

    RefillListRequest(RefillListFragment fragment, int method, String url, Map params,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // Built when Volley asks for the body, so itemId is the fragment's value at send time,
        // e.g. 0 is sent as "0". The params given to the constructor are not read here, and
        // language is always "en".
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Integer.toString(fragment.itemId));
        params.put("language", "en");
        return params;
    }
}
