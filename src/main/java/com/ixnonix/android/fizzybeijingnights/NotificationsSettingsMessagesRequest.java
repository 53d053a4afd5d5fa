/*
 * Builds the form for the new-message notification save. getParams sends the client id, the
 * account id and access token from App, and the fragment's allowMessagesGCM, which saveNotifyValue
 * copies from notifyValue just before it queues this request.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementation of notifications settings requests
 */
class NotificationsSettingsMessagesRequest extends CustomRequest {

    final NotificationsSettingsFragment fragment;

    NotificationsSettingsMessagesRequest(NotificationsSettingsFragment fragment, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // saveNotifyValue passes POST, the messages endpoint and a null params map.
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Creates data to be sent as body of POST request
     * @return params for the request
     */
    @Override
    protected Map<String, String> getParams() {
        // Sends the value held in the fragment, not in App. App changes only after
        // NotificationsSettingsSaveListener receives an error=false reply. clientId is a fixed
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("clientId", "1");
        // Read at sending time, so a token that App replaced after construction is the one sent.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("allowMessagesGCM", Integer.toString(fragment.allowMessagesGCM));

        return params;
    }
}
