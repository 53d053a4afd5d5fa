/*
 * Volley success callback for the like request. While the fragment is attached, it copies
 * likesCount and myLike from the response into the profile and updates the count view. It then
 * ends loading and tells the host activity through its likeCallback that the like changed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileLikeResponseListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileLikeResponseListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                // A true error flag skips both updates but still reaches the finally block.
                if (!response.getBoolean("error")) {
                    // Each field is optional, and a missing key leaves the profile value as it
                    // was.
                    if(response.has("likesCount")) {
                        fragment.profile.setLikesCount(response.getInt("likesCount"));
                        // Only the count has a view update here. A myLike change is left to the
                        // activity's callback in the finally block.
                        fragment.updateLikesCount();
                    }
                    if(response.has("myLike")) {
                        fragment.profile.setMyLike(response.getBoolean("myLike"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Loading ends whatever the outcome. The host activity must be a ProfileActivity,
                // or the cast below throws ClassCastException.
                fragment.loading = false;
                fragment.loadingComplete();
                ((ProfileActivity) fragment.getActivity()).likeCallback.onLikeChanged();
            }
        } else {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
    }
}
