/*
 * Builds ProfileFragment's Profile from the profile API reply and decides what to show and load
 * next. Photos are requested when the count is positive. State 0 shows the content screen and any
 * other state shows the disabled screen. Friends, gifts and likes are then fetched, each only for
 * state 0 and a positive count.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to receive API response from loading profile
 */
class ProfileLoadListener implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileLoadListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply that arrives after the fragment was detached is dropped before any view work.
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        try {
            if (!response.getBoolean("error")) {
                fragment.profile = new Profile(response);
                if(fragment.profile.getPhotosCount() > 0) {
                    // Photos are requested before the state check, so a disabled profile with
                    // photos still triggers this load.
                    fragment.getPhotos();
                }
                if(fragment.profile.getState() == 0) {
                    fragment.updateProfile();
                    fragment.showContentScreen();
                } else {
                    fragment.showDisabledScreen();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // we are done updating
            if (fragment.profile.getState() == 0 && fragment.profile.getFriendsCount() > 0) {
                fragment.getFriends();
            }
            if (fragment.profile.getState() == 0 && fragment.profile.getGiftsCount() > 0) {
                fragment.getGifts();
            }
            if(fragment.profile.getState() == 0 && fragment.profile.getLikesCount() > 0) {
                fragment.getLikes();
            }
            Log.e("Profile Success", response.toString());
        }
    }
}
