/*
 * Turns a profile reply into a Profile stored on the settings activity. If the profile's state is
 * 0, it also has the activity load the profile images.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final ProfileSettingActivity activity;
	
	ProfileResponseListener(ProfileSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			boolean error = response.getBoolean("error");
			// With error true, no profile is set and no message shows; only the progress indicator
			// is hidden.
			if (!error) {
				activity.profile = new Profile(response);
				Log.i("profile", response.toString());
				if (activity.profile.getState() == 0) {
					activity.loadProfileImages();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			new ToastUtils(activity, activity.getString(R.string.getprofilefailed)).show();
			activity.finish();
		} finally {
            activity.hideProgress();
            Log.e("Profile Success", response.toString());
		}
	}
}
