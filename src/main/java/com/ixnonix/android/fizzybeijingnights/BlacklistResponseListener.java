/*
 * Handles the server's reply to a block request from the chat screen. On a reply whose error flag
 * is false, it marks the chat partner as blocked and shows a confirmation toast. Whatever the
 * outcome, it then hides progress and closes the chat options dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class BlacklistResponseListener implements Response.Listener<JSONObject> {
    final ChatFragment fragment;
    BlacklistResponseListener(ChatFragment chatFragment) {
        fragment=chatFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (!response.getBoolean("error")) {
                fragment.blocked = true;
                // The toast needs the fragment's activity and resources, so it is skipped once the
                // fragment is detached.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_profile_added_to_blacklist), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            // A reply with a missing or non-boolean error field ends here, and blocked stays
            // unchanged.
            e.printStackTrace();
        } finally {
            // These run even after a parse failure, so the spinner and dialog do not stay up.
            fragment.hideProgress();
            fragment.chatOptionsDialog.dismissDialog();
        }
    }
}
