/*
 * Volley request for notifications whose body carries only the current account id and access
 * token, both read from the App singleton each time the parameters are built.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class NotificationsRequest extends CustomRequest {
    final NotificationsFragment fragment;

    NotificationsRequest(NotificationsFragment fragment, int method, String url, Map<String, String> postParams,
                         Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, postParams, reponseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The long id is sent as its decimal string, and both values are read when getParams runs
        // rather than when the request is constructed.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        return params;
    }

}
