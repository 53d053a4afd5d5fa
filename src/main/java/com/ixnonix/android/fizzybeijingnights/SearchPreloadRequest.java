/*
 * Volley request for one page of search results. It sends the account id and token from App
 * together with SearchFragment's fields. itemId is the cursor that SearchPreloadResponseListener
 * stored from the previous reply, so each preload continues where the last one ended.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This request takes its form parameters from the fragment when Volley builds the body, not when
 * the request is constructed.
 */
class SearchPreloadRequest extends CustomRequest {
    final SearchFragment fragment;

    SearchPreloadRequest(SearchFragment fragment, int method, String url, Map<String, String> postParams,
                  Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, postParams, reponseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // This map replaces the params that CustomRequest would otherwise return.
        Map<String, String> params = new HashMap<String, String>();
        // Read from App at send time, so the account signed in when the request leaves is the one
        // sent.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Each filter is sent as the decimal string of the fragment's current int field, e.g.
        // ageFrom 18 is sent as "18".
        params.put("itemId", Integer.toString(fragment.itemId));
        params.put("gender", Integer.toString(fragment.searchGender));
        params.put("online", Integer.toString(fragment.minAge));
        params.put("photo", Integer.toString(fragment.maxAge));
        params.put("pro", Integer.toString(fragment.distance));
        params.put("ageFrom", Integer.toString(fragment.minimumDistance));
        params.put("ageTo", Integer.toString(fragment.maxDistance));
        params.put("sex_orientation", Integer.toString(fragment.searchSexOrientation));
        params.put("moderation", Integer.toString(fragment.searchModeration));
        // A new map is made on every call, so a retried request sends the fields as they stand at
        // that moment.
        return params;
    }

}
