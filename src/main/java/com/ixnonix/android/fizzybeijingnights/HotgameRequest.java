/*
 * Volley request for the hot game feed whose body parameters are rebuilt from the App singleton
 * and the fragment's current fields each time getParams is called.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class HotgameRequest extends CustomRequest {
    final HotgameFragment fragment;

    HotgameRequest(HotgameFragment fragment, int method, String url, Map<String, String> postParams,
                   Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, postParams, reponseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on every call, so it carries the fragment's distance, filters and
        // itemId as they are when Volley asks for the body.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Numbers are sent as decimal strings, for example a distance of 50 becomes "50" and a
        // latitude of 39.9 becomes "39.9".
        params.put("distance", Integer.toString(fragment.distance));
        params.put("lat", Double.toString(App.getInstance().getLat()));
        params.put("lng", Double.toString(App.getInstance().getLng()));
        // itemId is the value HotgameResponseListener overwrites from each successful reply, so
        // the next request sends back the itemId the server last returned.
        params.put("itemId", Long.toString(fragment.itemId));
        params.put("sex", Integer.toString(fragment.sex));
        params.put("sex_orientation", Integer.toString(fragment.sexOrientation));
        params.put("liked", Integer.toString(fragment.liked));
        params.put("matches", Integer.toString(fragment.matches));
        return params;
    }

}
