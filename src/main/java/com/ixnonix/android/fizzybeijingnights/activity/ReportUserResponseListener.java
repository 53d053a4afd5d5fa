/*
 * Handles the server reply to a user report: reads the reply's error flag, closes the report
 * dialog and shows a toast saying whether the report went through.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ReportUserResponseListener implements Response.Listener<JSONObject> {
    final UserDetailsActicity activity;

    ReportUserResponseListener(UserDetailsActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Starts as success, so a reply lacking a boolean error field still shows the reported
        // message.
        int message = R.string.label_profile_reported;
        try {
            if (response.getBoolean("error")) message = R.string.msg_report_failed;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Any reply closes the dialog. Only one whose error flag is true says the report failed.
            activity.reportDialog.dismissDialog();
            Toast.makeText(activity, activity.getText(message), Toast.LENGTH_SHORT).show();
        }
    }
}
