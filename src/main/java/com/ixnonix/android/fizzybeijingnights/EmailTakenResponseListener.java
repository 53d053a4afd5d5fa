/*
 * Handles the email availability check: when the server answers with an error flag, the email
 * field is marked as already taken. A success response leaves the field as it is.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class EmailTakenResponseListener implements Response.Listener<JSONObject> {
	private final EmailCheckTask host;

	EmailTakenResponseListener(EmailCheckTask host) {
		this.host = host;
	}

	@Override
	public void onResponse(JSONObject response) {
		// getString needs an attached fragment, so responses arriving after detach are ignored.
		if (!host.fragment.isAdded()) return;
		try {
			if (response.getBoolean("error")) {
				host.fragment.emailInput.setError(host.fragment.getString(R.string.error_email_taken));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
