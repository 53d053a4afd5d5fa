/*
 * Handles a failed profile save on the corp settings screen. It logs the error at info level,
 * shows the failed toast and hides the progress dialog. Volley delivers error callbacks on the
 * main thread by default, so the toast is shown directly.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileSaveErrorListener implements com.android.volley.Response.ErrorListener {

    private final ProfileSettingActivity_corp activity;

    ProfileSaveErrorListener(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("setting", error.toString());
        new ToastUtils(this.activity, this.activity.getString(R.string.failed)).show();
        this.activity.hideProgressDialog();
    }
}
