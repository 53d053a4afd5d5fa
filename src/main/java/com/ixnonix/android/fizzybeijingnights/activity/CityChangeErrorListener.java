/*
 * Handles a failed city-change network request from ChangeLocationDetails by showing the
 * changefailed string as a long toast, then hiding the activity's loading indicator so the screen
 * stays usable.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class CityChangeErrorListener implements com.android.volley.Response.ErrorListener {
    final ChangeLocationDetails activity;

    CityChangeErrorListener(ChangeLocationDetails activity_) {
        activity = activity_;
    }

    @Override  // com.android.volley.Response.ErrorListener
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, activity.getString(R.string.changefailed), Toast.LENGTH_LONG).show();
        activity.hideLoading();
    }
}
