/*
 * Volley listener for the settings save from ProfileSettingActivity_Original. A reply with error
 * false closes the activity, and a reply whose error flag cannot be read shows the failed toast.
 * Loading is hidden in every case.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class SettingResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileSettingActivity_Original activity;

    SettingResponseListener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override  // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        Log.i("setting", response.toString());
        try {
            // A reply with error true leaves the screen open and shows no message.
            if (response.getBoolean("error") == false) {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ToastUtils(activity, activity.getString(R.string.failed)).show();
        } finally {
            activity.hideLoading();
        }
    }
}
