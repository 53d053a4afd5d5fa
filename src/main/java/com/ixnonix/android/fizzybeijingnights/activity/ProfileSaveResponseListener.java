/*
 * Handles the server reply to a profile save: logs it, closes the settings screen when the reply's
 * error flag is false, and hides the progress dialog in every case.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileSaveResponseListener implements Response.Listener<JSONObject> {
    final ProfileSettingActivity activity;

    ProfileSaveResponseListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.i("setting", response.toString());

        try {
            boolean error = response.getBoolean("error");

            // A reply with error true leaves the screen open without a message; only a reply
            // lacking a boolean error field shows the failure toast.
            if (!error) {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ToastUtils(activity, activity.getString(R.string.failed)).show();
        } finally {
            activity.hideProgressDialog();
        }
    }
}
