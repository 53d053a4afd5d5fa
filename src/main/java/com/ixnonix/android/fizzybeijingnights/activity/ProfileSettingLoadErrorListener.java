/*
 * Handles a failed profile load of ProfileSettingActivity: it shows the "get profile failed"
 * toast, hides the progress indicator and logs the error.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileSettingLoadErrorListener implements com.android.volley.Response.ErrorListener {
	final ProfileSettingActivity activity;
	
	ProfileSettingLoadErrorListener(ProfileSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Unlike a parse failure in ProfileResponseListener, this leaves the activity open.
		new ToastUtils(activity, activity.getString(R.string.getprofilefailed)).show();
		activity.hideProgress();
   		// toString, message and localized message are joined with no separator, and a null message
   		// prints as "null".
   		Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
   	}
}
