/*
 * Handles the reply to a follow request: on success it writes the new follow state and follower
 * count into ProfileFragment's profile, refreshes the follow view and reloads the profile.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileFollowListener implements Response.Listener<JSONObject> {

    final ProfileFragment fragment;
    ProfileFollowListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        if (fragment.isAdded() && fragment.getActivity() != null) {

            try {
                if (!response.getBoolean("error")) {

                    fragment.profile.setFollow(response.getBoolean("follow"));
                    fragment.profile.setFollowersCount(response.getInt("followersCount"));
                    fragment.updateFollowView();

                    fragment.loadProfile();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // hideLoading is in finally, so the loading indicator is dismissed even when the
                // server reports an error or the JSON is malformed.
                fragment.hideLoading();
            }
        } else {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
        }

    }
}
