/*
 * Handles the server's reply to a friend-requests notification save. An error=false reply stores
 * the returned allowFollowersGCM in App and sets the switch from that stored copy. Every reply
 * then leaves the loading state through refreshViews.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationsSettingsFollowersResponseListener implements Response.Listener<JSONObject> {
    final NotificationsSettingsFragment notificationsFragment;

    NotificationsSettingsFollowersResponseListener(NotificationsSettingsFragment fragment) {
        this.notificationsFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // On success the server value is cached in App first, and the fragment is then updated
            // from that cached copy.
            if (!response.getBoolean("error")) {
                App.getInstance().setAllowFollowersGCM(response.getInt("allowFollowersGCM"));
                this.notificationsFragment.setAllowFollowers(App.getInstance().getAllowFollowersGCM());
            }
        } catch (JSONException e) {
            // A reply without an error or allowFollowersGCM key ends here. App keeps its old
            // value, so refreshViews below restores the previous switch state; an error=true reply
            // does the same.
            e.printStackTrace();
        } finally {
            // Runs whether the response succeeded, reported an error or was malformed.
            this.notificationsFragment.loading = false;
            this.notificationsFragment.refreshViews();
        }

    }
}
