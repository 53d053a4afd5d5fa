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
        try {
            response.getBoolean("error");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Any reply, even one without a readable error flag, closes the dialog and shows the
            // reported message.
            activity.reportDialog.dismissDialog();
            Toast.makeText(activity, activity.getText(R.string.label_profile_reported), Toast.LENGTH_SHORT).show();
        }
    }
}
