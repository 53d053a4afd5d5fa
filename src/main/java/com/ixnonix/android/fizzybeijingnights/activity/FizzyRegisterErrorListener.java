/*
 * Volley error callback for registration requests; on any failure it only hides the register
 * activity's progress indicator.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FizzyRegisterErrorListener implements Response.ErrorListener {
	final FizzyRegisterActivity activity;
	
	FizzyRegisterErrorListener(FizzyRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideProgress();
	}

}
