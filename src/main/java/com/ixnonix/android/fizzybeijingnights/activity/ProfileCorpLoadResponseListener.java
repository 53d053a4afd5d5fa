/*
 * Volley success callback for the profile fetch. It parses the JSON into a Profile on the
 * activity, fills the form when that profile's state is 0, and hides the progress dialog on every
 * path.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get user profile on response
 */

class ProfileCorpLoadResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    /**
     * Loads the user's own profile into the activity.
     */
    final ProfileSettingActivity_corp activity;

    ProfileCorpLoadResponseListener(ProfileSettingActivity_corp a) {this.activity = a;}
    @Override
    public void onResponse(JSONObject response){
        // getBoolean throws JSONException when "error" is missing or is neither a boolean nor a
        // "true"/"false" string, and that sends control to the toast-and-finish path below.
        try {
            // Parsing json object response
            // response will be a json object
            if (!response.getBoolean("error")) {
                // The profile is replaced only when "error" is false. When it is true, the old
                // profile stays and no toast is shown.
                activity.profile = new Profile(response);
                Log.i("profile", response.toString());
                // Only state 0 fills the form. Any other state keeps the new profile but leaves
                // the views as they were.
                if (activity.profile.getState() == 0) {
                    activity.populateProfile();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response closes the screen. A network error, by contrast, leaves it
            // open.
            new ToastUtils(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.getprofilefailed)).show();
            activity.finish();
        } finally {
            // This runs on every path, including after finish(), so the dialog never stays up.
            activity.hideProgressDialog();
            // Logged on every path, including after a parse failure.
            Log.e("Profile Success", response.toString());
        }
    }
}
