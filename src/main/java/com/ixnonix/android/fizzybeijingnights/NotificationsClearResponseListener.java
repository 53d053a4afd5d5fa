/*
 * Volley success callback for clearing notifications that, when the server reports no error,
 * empties the fragment's list and zeroes both the app-wide and fragment counts. On every attached
 * path it then hides progress and redraws the list.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationsClearResponseListener implements Response.Listener<JSONObject> {
    final NotificationsFragment fragment;

    NotificationsClearResponseListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                // If the error flag is true or missing, the list and both counts keep their old
                // values.
                if (!response.getBoolean("error")) {
                    fragment.notifications.clear();
                    App.getInstance().setNotificationsCount(0);
                    fragment.notificationCount = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                fragment.hideProgress();
                // The redraw sits in finally, so the list view matches the data whether or not the
                // clear succeeded.
                fragment.refreshList();
                Log.d("Clear.response", response.toString());
            }
        } else {
            Log.e("ERROR", "NotificationsFragment Not Added to Activity");
        }
    }
}
