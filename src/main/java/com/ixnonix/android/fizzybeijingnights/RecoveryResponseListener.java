/*
 * Volley success callback for password recovery that, if the fragment is attached, shows a
 * reset-link toast and closes the activity on success, or a no-such-user toast on an error reply.
 * The sending flag is cleared on every path.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class RecoveryResponseListener implements Response.Listener<JSONObject> {
    final RecoveryFragment fragment;

    RecoveryResponseListener(RecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("pwd", response.toString());
        // When the fragment is detached only the flag is cleared, and progress is not hidden on
        // this path.
        if (!fragment.isAdded()) {
            fragment.sending = false;
            return;
        }
        try {
            if (!response.getBoolean("error")) {
                Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_password_reset_link_sent), Toast.LENGTH_SHORT).show();
                // finish runs before the finally block, which still clears sending and hides
                // progress afterwards.
                fragment.getActivity().finish();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_no_such_user_in_bd), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.sending = false;
            fragment.hideProgress();
        }
    }
}
