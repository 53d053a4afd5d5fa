/*
 * Handles the reply to a phone-number check during registration. A false error flag hides the city
 * layout, and a true one shows the phone-exists message.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneCheckResponseListener implements Response.Listener<JSONObject> {
	final FizzyRegisterActivity activity;
	
	PhoneCheckResponseListener(FizzyRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			boolean error = response.getBoolean("error");
			if (!error) {
				activity.cityLayout.setVisibility(View.GONE);
			} else {
				activity.showPhoneExists(activity.getString(R.string.phoneexsit));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
            // Placed in finally, so progress also goes away when the reply has no boolean error
            // key.
            activity.hideProgress();
		}
		
	}

}
