/*
 * Builds the form for the likes notification save. getParams reads the credentials from App and
 * the fragment's allowLikes, which saveSecondNotifyValue copies from secondNotifyValue just before
 * queuing. Because values are read when getParams runs, not at construction, the token and value
 * current at sending time are sent.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the likes notification setting together with the account credentials.
 */
class NotificationsSettingsLikesRequest extends CustomRequest {
    /**
     * Kept only so getParams can read allowLikes.
     */
    final NotificationsSettingsFragment notificationsFragment;

    NotificationsSettingsLikesRequest(NotificationsSettingsFragment fragment, int method, String url, Map params, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.notificationsFragment = fragment;
    }

    /**
     * Volley calls this when it builds the body. The params given to the constructor are not used.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // clientId is always sent as "1".
        params.put("clientId", "1");
        // The long account id is sent as a decimal string.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // allowLikes is sent as its decimal string, for example 1 becomes "1".
        params.put("allowLikesGCM", Integer.toString(this.notificationsFragment.allowLikes));
        return params;
    }
}
