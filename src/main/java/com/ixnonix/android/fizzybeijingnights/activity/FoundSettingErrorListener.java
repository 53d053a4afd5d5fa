/*
 * Handles a network failure of the settings update. It closes the progress dialog and shows the
 * change-failed toast, and the stored preferences and the open screen stay as they were.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

/**
 * found setting update request response error
 */

class FoundSettingErrorListener implements com.android.volley.Response.ErrorListener {
    FoundSettingActivity activity;
    FoundSettingErrorListener(FoundSettingActivity a) {this.activity = a;}
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.hideProgressDialog();
        Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
    }
}
