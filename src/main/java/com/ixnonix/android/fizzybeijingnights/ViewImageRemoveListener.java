/*
 * Success callback for the delete request. On a reply whose error flag is false it finishes the
 * host activity, which already carries RESULT_OK from updatePhotoCount.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Closes the viewer once the server deleted the photo.
 */
class ViewImageRemoveListener implements Response.Listener<JSONObject> {
    final ViewImageFragment fragment;

    ViewImageRemoveListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
        // optBoolean defaults to true, so a reply with no "error" key counts as a failure and the
        // viewer stays open.
        if (!response.optBoolean("error", true)) {
            fragment.getActivity().finish();
        }
    }
}
