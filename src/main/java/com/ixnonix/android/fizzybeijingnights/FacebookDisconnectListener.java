/*
 * Processes the server's reply to unlinking Facebook from the account. A success reply clears the
 * stored Facebook id, refreshes the services screen and shows a confirmation toast. Every outcome
 * clears the fragment's loading flag and hides progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookDisconnectListener implements Response.Listener<JSONObject> {
    final ServicesFragment fragment;

    FacebookDisconnectListener(ServicesFragment servicesFragment) {
        fragment = servicesFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The has check makes a reply with no error field count as failure without throwing,
            // so nothing is cleared.
            if (response.has("error") && !response.getBoolean("error")) {
                App.getInstance().setFacebookId("");
                fragment.updateView();
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_connect_to_facebook_removed), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a JSONException from a non-boolean error field, so loading never
            // stays true after a reply.
            fragment.loading = false;
            fragment.hideProgress();
        }
    }
}
