/*
 * Volley error listener for a failed ProfileFragment request. It clears the fragment's loading
 * flag and hides the progress indicator, or only logs when the fragment is detached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network error for a profile action.
 */
class ProfileUnfriendErrorListener implements Response.ErrorListener {
	final ProfileFragment fragment;
	
	ProfileUnfriendErrorListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
    	if (fragment.isAdded() && fragment.getActivity() != null){ 

    		// Clears loading and hides the progress only while the fragment is attached.
    		fragment.loading = false;
    		fragment.hideProgress();
    	} else{
    		Log.e("ERROR", "ProfileFragment Not Added to Activity");
    	}
	}

}
