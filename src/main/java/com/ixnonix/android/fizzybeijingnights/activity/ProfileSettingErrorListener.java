package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Error callback for the profile save request. It logs the error, shows the failure toast and
 * hides progress.
 */
class ProfileSettingErrorListener implements c.a.a.s.a_2 {
	final ProfileSettingActivity activity;
	
	ProfileSettingErrorListener(ProfileSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(c.a.a.x error) {
		Log.i("setting", error.toString());
		new ToastUtils(activity, activity.getString(R.string.failed)).show();
        activity.hideProgress();
	}

}
