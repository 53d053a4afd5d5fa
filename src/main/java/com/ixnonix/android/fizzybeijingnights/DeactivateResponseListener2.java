/*
 * Volley success callback for deactivation: on a reply without error, it wipes the stored account
 * data and settings and restarts at the main app activity in a fresh task.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class DeactivateResponseListener2 implements Response.Listener<JSONObject> {

    final DeactivateFragment fragment;

    DeactivateResponseListener2(DeactivateFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            if (!response.getBoolean("error")) {

                App.getInstance().clearAccountData();
                App.getInstance().resetSettings();

                //Clear other activities and start the app activity
                Intent i = new Intent(fragment.getActivity(), AppActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops every activity in the back stack, so
                // Back cannot return to a screen of the deactivated account.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(i);


            }

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {

            // Runs after success, a server error and a parse failure alike, so loading ends in
            // every case.
            fragment.loading = false;
            fragment.hideProgress();

        }
    }

}
