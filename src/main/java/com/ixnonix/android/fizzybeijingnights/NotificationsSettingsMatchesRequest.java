/*
 * Builds the form for the matches notification save. It sends the signed-in account's credentials
 * from App and the fragment's allowMatchesGCMreq, which SwitchListener sets to 1 or 0 before
 * saveMatches queues this request.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class NotificationsSettingsMatchesRequest extends CustomRequest {
    final NotificationsSettingsFragment fragment;

    /**
     * The request sends the current account, access token and notification choice as form
     * parameters.
     */
    NotificationsSettingsMatchesRequest(NotificationsSettingsFragment notificationssettingsfragment, int i, String s, Map map, Response.Listener listener, Response.ErrorListener errorListener)
    {
        // i is the Volley method and s the URL; saveMatches passes POST, the matches endpoint and
        // a null map.
        super(i, s, map, listener, errorListener);
        fragment = notificationssettingsfragment;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // The values are read each time getParams runs, so the current allowMatchesGCMreq and
        // token are sent. clientId is always "1".
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("clientId", "1");
        hashmap.put("accountId", Long.toString(App.getInstance().getId()));
        hashmap.put("accessToken", App.getInstance().getAccessToken());
        // The field allowMatchesGCMreq goes out under the key allowMatchesGCM, so 0 becomes "0".
        hashmap.put("allowMatchesGCM", Integer.toString(fragment.allowMatchesGCMreq));
        return hashmap;
    }
}
