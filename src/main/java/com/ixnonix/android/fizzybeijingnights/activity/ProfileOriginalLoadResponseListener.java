/*
 * Handles the reply to the own-profile load of ProfileSettingActivity_Original. A false "error"
 * flag builds a Profile from the whole reply and stores it on the activity, and the view is filled
 * only for state 0. A JSON failure shows the "get profile failed" toast and closes the screen. The
 * progress dialog is hidden on every path.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileOriginalLoadResponseListener implements Response.Listener<JSONObject> {

    final ProfileSettingActivity_Original original;

    ProfileOriginalLoadResponseListener(ProfileSettingActivity_Original original) {
        this.original = original;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            boolean error = response.getBoolean("error");

            // When the error flag is set, nothing is stored or shown and only the dialog is
            // hidden.
            if (!error) {
                original.profile = new Profile(response);
                Log.i("profile", response.toString());

                // Other states keep the profile stored but leave the screen unpopulated.
                long state = original.profile.getState();

                // populate the view
                if (state == 0) {
                    // populateProfile runs only after the profile field has been assigned above.
                    original.populateProfile();
                }
            }

        } catch (JSONException e) {
            // Also reached when the "error" key is missing, and it shows the failure toast and
            // closes the screen.
            e.printStackTrace();

            new ToastUtils(original, original.getString(R.string.getprofilefailed)).show();
            original.finish();

        } finally {
            // Runs on every path, including after finish().
            original.hideProgressDialog();

            // This is logged at error level under the "Profile Success" tag on every path,
            // including the failure path.
            Log.e("Profile Success", response.toString());
        }
    }

}
