/*
 * Sends the photo-comment setting of SettingsFragment together with the account id and the access
 * token of the signed-in user.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose form fields come from the signed-in account and the fragment's allowPhotosComments
 * setting.
 */
class SettingsParamsRequest extends CustomRequest {

    final SettingsFragment fragment;

    SettingsParamsRequest(SettingsFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on every call, so any change to fragment.allowPhotosComments made
        // before sending is picked up; the clientId is always the fixed value "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("allowPhotosComments", Integer.toString(fragment.allowPhotosComments));
        return params;
    }
}
