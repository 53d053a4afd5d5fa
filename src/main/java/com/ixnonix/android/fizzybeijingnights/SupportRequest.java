/*
 * Volley request for a support message whose body combines the account id and access token from
 * the App singleton with the email, subject and detail held by the support fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class SupportRequest extends CustomRequest {
    final SupportFragment fragment;

    SupportRequest(SupportFragment fragment, int method, String url, Map<String, String> params,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call and the fragment's fields are read at that moment, so
        // they must be set before the request is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("email", fragment.email);
        params.put("subject", fragment.subject);
        params.put("detail", fragment.detail);
        return params;
    }
}
