/*
 * Applies the answer to a privacy save. When "error" is false, the three returned values go to
 * updateViews. A missing key only prints the stack trace, and the finally block always clears
 * loading and hides the dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The privacy switches show the values the server saved.
 */
class PrivacySettingsResponseListener implements Response.Listener<JSONObject> {
    final PrivacySettingsFragment fragment;

    PrivacySettingsResponseListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (!response.getBoolean("error")) {
                // All three getInt calls run before updateViews, so a missing value throws first
                // and leaves both the switches and the fields unchanged.
                fragment.updateViews(response.getInt("allowMessages"), response.getInt("allowShowOnline"), response.getInt("allowPhotos"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.loading = false;
            fragment.hideProgress();
        }
    }
}
