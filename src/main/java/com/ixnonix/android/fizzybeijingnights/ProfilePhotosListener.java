/*
 * Fills the held ProfileFragment's photo list from a photos response. A finally block then hides
 * the loading indicator and refreshes the grid, whether parsing succeeded or not. Responses for a
 * detached fragment are only logged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfilePhotosListener implements
		com.android.volley.Response.Listener<JSONObject> {
	final ProfileFragment profileFragment;
	ProfilePhotosListener (ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onResponse(JSONObject response) {
    	if (profileFragment.isAdded() && profileFragment.getActivity() != null) {
    		try {
    			// The list is cleared only for a first page; with loadMore set, new photos are
    			// added after the existing ones.
    			if(profileFragment.loadMore==false)
					profileFragment.photos.clear();
    			// This is reset before the error check, so an error response, or one without
    			// photos, leaves photoCount at zero.
    			profileFragment.photoCount = 0;
    			if (response.getBoolean("error") == false) {
    				profileFragment.lastPhotoId = response.getInt("photoId");
    				if(response.has("photos")) {
    					JSONArray messages = response.getJSONArray("photos");
    					profileFragment.photoCount = messages.length();
    					if(profileFragment.photoCount>0) {
    						for(int i=0; i < messages.length(); i++) {
    							JSONObject obj = (JSONObject) messages.get(i);
    							Image chatItem = new Image(obj);
    							profileFragment.photos.add(chatItem);
    						}
    					}
    				}
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		} finally {
    			profileFragment.hideLoading();
    			profileFragment.updatePhotoGrid();
    		}
    	} else {
    		Log.e("ERROR", "ProfileFragment Not Added to Activity");
    	}
	}
}
