/*
 * Handles the server's reply to a corporate profile save from ProfileSettingActivity_corp. It
 * reads the boolean "error" field and closes the activity when it is false. If that field cannot
 * be read, it shows the failure toast. The activity's progress dialog is hidden afterwards on
 * every path.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileCorpSaveResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    private final ProfileSettingActivity_corp activity;

    ProfileCorpSaveResponseListener(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Logs the whole reply under tag "setting" before any parsing, so a malformed reply is
        // still recorded.
        Log.i("setting", response.toString());
        try {
            boolean responseError = response.getBoolean("error");
            // The screen closes only when the server reports no error. An error reply leaves it
            // open with no message.
            if (!responseError) {
                this.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a missing or non-boolean "error" key shows the failure toast. The dialog is
            // hidden in every case.
            new ToastUtils(this.activity, this.activity.getString(R.string.failed)).show();
        } finally {
            // This sits in finally, so it also runs after finish() and after the catch block.
            this.activity.hideProgressDialog();
        }
    }
}
