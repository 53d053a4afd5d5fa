/*
 * Volley success callback for publishing: it ends the fragment's publishing state and logs the
 * server's reply.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddPhotoResponseListener implements Response.Listener<JSONObject> {

    final AddPhotoFragment fragment;

    AddPhotoResponseListener(AddPhotoFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            response.getBoolean("error");

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {

            // Placed in finally, so the fragment leaves its publishing state even when the reply
            // has no boolean error field.
            fragment.onPublishFinished();
            Log.e("Result", response.toString());

        }
    }

}
