/*
 * Handles the OkHttp reply to a file upload for AddPhotoFragment. A failure clears the fragment's
 * loading flag and hides its progress dialog. A reply whose error field is false copies the
 * returned image and video URLs into the fragment, and then send() is called.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback to handle upload API response
 */
class AddPhotoFileCallback implements com.squareup.okhttp.Callback {
    final AddPhotoFragment fragment;

    AddPhotoFileCallback(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        fragment.loading = false;
        fragment.hidePDialog();
        Log.e("failure", request.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // The body is read once into raw_resp, which both the parse and the log calls then use.
        String raw_resp = response.body().string();
        Log.e("response", raw_resp);
        try {
            JSONObject json_resp = new JSONObject(raw_resp);
            if(!json_resp.getBoolean("error")) {
                fragment.imgUrl = json_resp.getString("imgFileUrl");
                fragment.videoUrl = json_resp.getString("videoFileUrl");
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
        } finally {
            Log.e("response", raw_resp);
            // This call sits in finally, so send() also runs after a malformed reply or one with
            // error true, and then sees imgUrl and videoUrl unchanged.
            fragment.send();
        }
    }
}
