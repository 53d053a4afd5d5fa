package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors for the gallery load.
 */
class GalleryErrorListener implements Response.ErrorListener {
	final GalleryFragment fragment;
	
	GalleryErrorListener(GalleryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
    	// onItemsLoaded is skipped when the fragment is detached. The error is only logged then.
    	if (fragment.isAdded() && fragment.getActivity() != null){
    		fragment.onItemsLoaded();
    	} else{
    		Log.e("ERROR", "Gallery Fragment Not Added to Activity");
    	}
	}



}
