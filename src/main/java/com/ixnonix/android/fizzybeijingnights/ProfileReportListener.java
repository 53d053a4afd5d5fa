/*
 * Volley listener for a report reply. It first checks that the fragment is still attached, then
 * shows a confirmation toast only when the reply reports no error.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Confirms a profile report.
 */
class ProfileReportListener implements Response.Listener<JSONObject> {
    final ProfileFragment fragment;

    ProfileReportListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        }
        // optBoolean defaults to true, so a reply without an "error" key counts as failed and
        // shows nothing. Only an explicit false shows the toast.
        if (!response.optBoolean("error", true)) {
            fragment.showToast(R.string.label_profile_reported);
        }
    }
}
