/*
 * Volley request for a text search. The body pairs the signed-in account with the fragment's
 * query, its userId and the same filter fields the preload request sends.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * Implementation of Search requests
 */
class SearchQueryRequest extends CustomRequest {

    final SearchFragment fragment;

    SearchQueryRequest(SearchFragment fragment, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        // The fragment is kept so getParams can read its search fields when the body is built.
        this.fragment = fragment;
    }

    /**
     * Creates data to be sent as body of POST request
     * @return params for the request
     */
    @Override
    protected Map<String, String> getParams() {
        // Built fresh on each call, so it sends the fragment's fields as they are when the request
        // goes out, not when it was constructed. This override does not read the params map given
        // to the constructor.
        Map<String, String> params = new HashMap<>();
        // Every search carries the account id and access token from App, and every numeric field
        // goes as a decimal string.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // query is sent as it stands in the fragment, with no trimming here.
        params.put("query", fragment.query);
        // userId is sent where the preload request sends itemId; for example, a userId of 0 goes
        // as "0".
        params.put("userId", Integer.toString(fragment.userId));
        params.put("gender", Integer.toString(fragment.searchGender));
        params.put("online", Integer.toString(fragment.minAge));
        params.put("photo", Integer.toString(fragment.maxAge));
        params.put("pro", Integer.toString(fragment.distance));
        params.put("ageFrom", Integer.toString(fragment.minimumDistance));
        params.put("ageTo", Integer.toString(fragment.maxDistance));
        params.put("sex_orientation", Integer.toString(fragment.searchSexOrientation));

        params.put("moderation", Integer.toString(fragment.searchModeration));
        return params;
    }
}
