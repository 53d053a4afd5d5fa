/*
 * Receives Volley's error callback for the user report request, which Volley calls in place of the
 * response listener when the request fails, and shows a short report-failed toast on the user
 * details screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class ReportUserErrorListener implements Response.ErrorListener {
    final UserDetailsActicity activity;

    ReportUserErrorListener(UserDetailsActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed report says so and leaves the report dialog open.
        Toast.makeText(activity, activity.getText(R.string.msg_report_failed), Toast.LENGTH_SHORT).show();
    }
}
