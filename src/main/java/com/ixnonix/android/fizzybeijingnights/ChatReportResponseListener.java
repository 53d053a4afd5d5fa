/*
 * Turns the server's JSON reply to a chat report into a toast, picking the failure text when
 * "error" is true, then closes the progress indicator and the options dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ChatReportResponseListener implements Response.Listener<JSONObject> {


    ChatReportResponseListener(ChatFragment fragment) {
        chatFragment = fragment;
    }

    private ChatFragment chatFragment;

    @Override
    public void onResponse(JSONObject response) {

        // A detached fragment skips all UI work.
        if (!chatFragment.isAdded()) return;

        // Stays the success label if "error" is missing or unreadable.
        int message = R.string.label_profile_reported;
        try {
            if (response.getBoolean("error")) message = R.string.msg_report_failed;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so cleanup happens even when parsing throws.
            chatFragment.hideProgress();
            chatFragment.chatOptionsDialog.dismissDialog();
            Toast.makeText(chatFragment.getActivity(), chatFragment.getText(message), Toast.LENGTH_SHORT).show();
        }

    }
}
