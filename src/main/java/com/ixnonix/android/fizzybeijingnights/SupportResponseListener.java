/*
 * Handles the reply to a support ticket send. It clears the sending flag and progress first, then,
 * while attached, reads the error field and either confirms and closes the activity or reports the
 * failure.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ticket is sent: the user is told and the form closes. Refused: the error toast.
 */
class SupportResponseListener implements Response.Listener<JSONObject> {
    final SupportFragment fragment;

    SupportResponseListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Cleared before the attached check, so both are reset even when the fragment has left its
        // activity.
        fragment.sending = false;
        fragment.dismissProgress();
        if (!fragment.isAdded()) {
            return;
        }
        // sent stays false when the error field is missing or unreadable, so a malformed reply
        // shows the error toast.
        boolean sent = false;
        try {
            sent = !response.getBoolean("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sent) {
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_ticket_sent), Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
        }
    }
}
