/*
 * Handles a failed account-settings request by clearing the fragment's loading flag and hiding its
 * progress indicator, so the screen can accept another request. It makes no attached-fragment
 * check before touching the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountSettingsErrorListener implements Response.ErrorListener {
	private final AccountSettingsFragment fragment;

	AccountSettingsErrorListener(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loading = false;
		fragment.hideProgress();
	}
}
