/*
 * Volley success callback after saving settings: it stores the server's allowPhotosComments value
 * and updates the fragment's preference from it.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsResponseListener implements Response.Listener<JSONObject> {

    final SettingsFragment fragment;

    SettingsResponseListener(SettingsFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            if (!response.getBoolean("error")) {

                //Update user account settings
                App.getInstance().setAllowPhotosComments(response.getInt("allowPhotosComments"));
                // The value is read back from App, so the fragment shows what was actually stored.
                fragment.updateAllowPhotosComments(App.getInstance().getAllowPhotosComments());

            }

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {

            // Always cleared, so the progress indicator closes even after an error reply or a
            // parse failure.
            fragment.loading = false;
            fragment.hideProgress();

        }
    }

}
