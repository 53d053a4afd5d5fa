package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileErrorListener2 implements com.android.volley.Response.ErrorListener {
	final ProfileSettingActivity activity;
	
	ProfileErrorListener2(ProfileSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Unlike a parse failure in ProfileResponseListener, this leaves the activity open.
		new ToastUtils(activity, activity.getString(R.string.getprofilefailed)).show();
		activity.hideProgress();
   		Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
   	}
}
