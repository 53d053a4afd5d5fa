/*
 * Builds the POST form for saving the friend-requests notification switch. getParams combines the
 * client id, the account id and access token from App, and the fragment's allowFollowersGCM, which
 * SwitchListener writes before saveFollowers queues this request.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class NotificationsSettingsFollowersRequest extends CustomRequest {

    /**
     * Kept only so getParams can read allowFollowersGCM at sending time.
     */
    final NotificationsSettingsFragment fragment;

    NotificationsSettingsFollowersRequest(NotificationsSettingsFragment fragment1, int method, String url, Map jsonRequest,
                         Response.Listener listener,
                         Response.ErrorListener errorListener){

        // saveFollowers passes POST, the followers endpoint and null for jsonRequest.
        super(method, url, jsonRequest, listener,errorListener);

        fragment = fragment1;

    }

    @Override
    protected Map<String, String> getParams()
    {

        Map<String, String>  params = new HashMap<String, String>();

        // clientId is always sent as the constant "1".
        params.put("clientId", "1");
        // Credentials come from App when this method runs, not when the request is created.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Sent as a decimal string, so 1 becomes "1" and 0 becomes "0".
        params.put("allowFollowersGCM", Integer.toString(fragment.allowFollowersGCM));

        return params;

    }
}
