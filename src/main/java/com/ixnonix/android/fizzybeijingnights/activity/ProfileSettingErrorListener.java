/*
 * Volley error callback for profile-setting requests. It logs the error, shows a generic failure
 * toast and hides the progress indicator so the screen can be used again.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileSettingErrorListener implements com.android.volley.Response.ErrorListener {
	final ProfileSettingActivity activity;
	
	ProfileSettingErrorListener(ProfileSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Log.i("setting", error.toString());
		new ToastUtils(activity, activity.getString(R.string.failed)).show();
        activity.hideProgress();
	}

}
