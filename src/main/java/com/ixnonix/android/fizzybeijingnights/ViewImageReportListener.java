/*
 * Success callback for the report request. If the fragment is attached and the reply's error flag
 * is false, it shows a short confirmation toast; otherwise nothing is shown.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Confirms a photo report.
 */
class ViewImageReportListener implements Response.Listener<JSONObject> {
    final ViewImageFragment fragment;

    ViewImageReportListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
        // optBoolean defaults to true, so a reply lacking "error" shows no confirmation.
        if (!response.optBoolean("error", true)) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_photo_reported), Toast.LENGTH_SHORT).show();
        }
    }
}
