/*
 * Applies a successful unfriend reply to the profile screen: when the error flag is false it
 * clears the friend flag, lowers the friends count by one and redraws the profile views.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUnfriendListener implements Response.Listener<JSONObject> {
	final ProfileFragment fragment;
	
	ProfileUnfriendListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		if (fragment.isAdded() && fragment.getActivity() != null){
	    		//Parsing json object response
	    		//response will be a json object
			try {
				boolean error = response.getBoolean("error");
                if (!error) {
                	fragment.profile.setFriend(false);
                	fragment.profile.setFriendsCount(fragment.profile.getFriendsCount() - 1);

	    				fragment.updateProfileViews();
	    			}

	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		} finally {
	            
	    			// The finally block resets loading and hides progress even when parsing fails;
	    			// it runs only while the fragment is attached, and the other branch just logs.
	    			fragment.loading = false;
	    			fragment.hideProgress();
	    		}    			

	    	} else{
	    		Log.e("ERROR", "ProfileFragment Not Added to Activity");
	    	}

	}

}
