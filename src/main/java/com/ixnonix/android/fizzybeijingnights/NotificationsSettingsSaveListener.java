/*
 * Applies the reply to a notifications settings update. When error is false, the new
 * allowMessagesGCM value is stored in App, shown by the fragment and persisted with saveData().
 * The loading flag and progress dialog are reset whether or not parsing succeeds.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to handle notifications settings update response
 */
class NotificationsSettingsSaveListener implements Response.Listener<JSONObject> {

    final NotificationsSettingsFragment fragment;

    NotificationsSettingsSaveListener(NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (!response.getBoolean("error")) {
                App.getInstance().setAllowMessagesGCM(response.getInt("allowMessagesGCM"));
                // The fragment is updated from the value App now holds, so the screen matches the
                // stored setting.
                fragment.updateAllowMessagesGCM(App.getInstance().getAllowMessagesGCM());
                App.getInstance().saveData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // we are done updating
            fragment.loading = false;
            fragment.hidePDialog();
        }
    }
}
