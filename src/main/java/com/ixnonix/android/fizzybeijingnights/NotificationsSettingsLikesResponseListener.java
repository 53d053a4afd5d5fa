/*
 * Handles the reply to a likes notification save. On error=false it stores the returned
 * allowLikesGCM in App and sets the likes switch from that stored value. Whatever the reply, it
 * then clears loading, hides the shared dialog and persists App's data. Unlike the followers
 * listener, it does not call refreshViews, so the other switches are left alone.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to a change of the push notification settings
 */
class NotificationsSettingsLikesResponseListener implements Response.Listener<JSONObject> {


    final NotificationsSettingsFragment fragment;


    NotificationsSettingsLikesResponseListener(NotificationsSettingsFragment parent)
    {
        this.fragment       = parent;
    }


    @Override
    public void onResponse(JSONObject response)
    {
        // The finally block always runs, whether the response reports an error or parsing throws.
        // So the loading flag is cleared, the dialog is hidden and data is saved. The setting
        // changes only when error is false.
        try {

            /*
             * Check for error return
             */
            if (response.getBoolean("error") == false) {

                /*
                 * Set new notifications setting to settings value
                 */
                App.getInstance().setAllowLikesGCM(response.getInt("allowLikesGCM"));

                /*
                 * Update the setting shown on the fragment
                 */
                fragment.updateAllowLikes(App.getInstance().getAllowLikesGCM());

            }

        } catch (JSONException ex) {

            // A reply without error or allowLikesGCM ends here. App keeps its old value, and since
            // refreshViews is not called, the switch is not reset.
            ex.printStackTrace();

        } finally {

            /*
             * Clear loading flag
             */
            fragment.loading = false;

            /*
             * Hide progress dialog
             */
            fragment.hideProgressDialog();

            /*
             * Save app data
             */
            App.getInstance().saveData();

        }

    }


}
