/*
 * Volley request for the privacy save. getParams builds the body when the request is sent, from
 * App's current account id and token plus the fragment's three privacy fields, so the values are
 * read at send time rather than at construction.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the three privacy values of PrivacySettingsFragment with the account credentials.
 */
class PrivacySettingsRequest extends CustomRequest {
    final PrivacySettingsFragment fragment;

    PrivacySettingsRequest(PrivacySettingsFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Example: allowMessages 1, allowShowOnline 0 and allowPhotos 1 are sent as the strings
        // "1", "0" and "1".
        params.put("allowMessages", Integer.toString(fragment.allowMessages));
        params.put("allowShowOnline", Integer.toString(fragment.allowShowOnline));
        params.put("allowPhotos", Integer.toString(fragment.allowPhotos));
        return params;
    }
}
