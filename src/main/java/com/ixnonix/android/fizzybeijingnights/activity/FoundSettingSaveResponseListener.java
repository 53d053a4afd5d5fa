/*
 * Handles the server's reply to a settings update. On success it saves the chosen settings to
 * shared preferences, shows a saved toast and closes the screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * found settings update response listener
 */

class FoundSettingSaveResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    FoundSettingActivity activity;

    FoundSettingSaveResponseListener(FoundSettingActivity a) { this.activity = a;}
    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parsing json object response
            // response will be a json object
            if (!response.getBoolean("error")) {
                // Latitude and longitude are sent in the request but not stored here.
                activity.prefsEditor.putString("ageFrom", activity.ageFrom);
                activity.prefsEditor.putString("ageTo", activity.ageTo);
                activity.prefsEditor.putString("sex_orientation", activity.sexOrientation);
                activity.prefsEditor.putString("unit", activity.unit);
                activity.prefsEditor.putString("distance", activity.distance);
                activity.prefsEditor.putString("showme", activity.showMe);
                // apply writes the preferences in the background, so finish does not wait for the
                // disk.
                activity.prefsEditor.apply();
                Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.saveok), Toast.LENGTH_LONG).show();
                activity.finish();
            }

        } catch (JSONException e) {
            // A missing error key lands here and shows the failure toast.
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
        } finally {
            activity.hideProgressDialog();

        }
    }
}
