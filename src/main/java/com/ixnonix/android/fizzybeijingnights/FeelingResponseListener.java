/*
 * Handles the server reply to a feeling choice. When the JSON carries "error" set to false, the
 * chosen feeling goes back to the calling activity as RESULT_OK and that activity finishes.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class FeelingResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final SelectFeelingFragment fragment;

    FeelingResponseListener(SelectFeelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            if (response.has("error")) {

                boolean error = response.getBoolean("error");
                if (!error) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("feeling", fragment.selectedFeeling);
                    // Skipped when the fragment is no longer attached, because getActivity would
                    // then have no activity to set a result on.
                    if (fragment.isAdded()) {
                        fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        fragment.getActivity().finish();
                    }
                }

            }

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {
            // Runs on every path, including a missing "error" key, "error" set to true or a JSON
            // parse failure, so the fragment never stays in its loading state.
            fragment.loadingFlag = false;
            fragment.hideProgress();
        }

    }
}
