/*
 * Handles the server's JSON reply to a deactivation request. An error flag of true shows a
 * wrong-password toast, and false calls the fragment's success handler. In every case the finally
 * block clears the in-progress flag and refreshes the views.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeactivateResponseListener implements Response.Listener<JSONObject> {
    final DeactivateFragment deactivateFragment;

    DeactivateResponseListener(DeactivateFragment fragment) {
        this.deactivateFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply with no error key changes nothing apart from the cleanup in the finally
            // block.
            if (response.has("error")) {
                if (response.getBoolean("error")) {
                    // The toast uses getActivity as its context, so it is shown only while the
                    // fragment is attached.
                    if (this.deactivateFragment.isAdded()) {
                        Toast.makeText(this.deactivateFragment.getActivity(), this.deactivateFragment.getText(R.string.error_password), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.deactivateFragment.onDeactivateSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            this.deactivateFragment.inProgress = false;
            this.deactivateFragment.updateViews();
        }

    }
}
