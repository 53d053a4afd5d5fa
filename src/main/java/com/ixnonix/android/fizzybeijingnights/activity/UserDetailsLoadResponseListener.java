/*
 * Handles the reply to the user-details load. A false error flag stores a new Profile on
 * UserDetailsActicity and shows it for state 0. A JSON failure closes the screen with a toast.
 * Loading is hidden afterwards in every case.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsLoadResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final UserDetailsActicity activity;

    UserDetailsLoadResponseListener(UserDetailsActicity userdetailsacticity) {
        activity = userdetailsacticity;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        try {
            // When "error" is true, nothing is shown. The profile is displayed only when its state
            // is 0; otherwise the loading indicator hides over empty views.
            if(!jsonobject.getBoolean("error")) {
                // The profile is stored even when its state is not 0, so UserDetailsBlockRequest
                // can still read its id from activity.profile.
                activity.profile = new Profile(jsonobject);
                // This is logged only after new Profile returns.
                Log.i("profile", jsonobject.toString());
                if(activity.profile.getState() == 0)
                    activity.showProfile();
            }
        } catch(JSONException jsonexception) {
            // A missing or malformed field closes the activity with a "get data failed" toast.
            jsonexception.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.getdatafailed), Toast.LENGTH_SHORT).show();
            activity.finish();
        } finally {
            // Loading is hidden on every path, including after finish.
            activity.hideLoading();
        }
    }
}
