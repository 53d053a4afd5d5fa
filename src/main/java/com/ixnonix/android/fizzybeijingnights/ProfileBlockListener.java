/*
 * Handles the blacklist answer for the shown profile. It returns early if the fragment is
 * detached; otherwise, when "error" is false, it marks the model blocked and shows a confirming
 * toast. A missing "error" key only prints the stack trace, and the finally block hides the
 * progress dialog in both cases.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the shown profile as blocked after the blacklist answer.
 */
class ProfileBlockListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileBlockListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        try {
            if (!response.getBoolean("error")) {
                // Only the in-memory model changes here; no view update method is called.
                fragment.profile.setBlocked(true);
                fragment.showToast(R.string.msg_profile_added_to_blacklist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.hideProgress();
        }
    }
}
