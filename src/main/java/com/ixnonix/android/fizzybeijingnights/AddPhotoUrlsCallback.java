/*
 * Handles the OkHttp reply that supplies AddPhotoFragment's photo URLs. A failure clears the
 * loading flag, hides the progress dialog and logs both the request and the exception. A reply
 * with error false fills originImgUrl, imgUrl and previewImgUrl, and send() follows.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback to handle get image URLs API response
 */
class AddPhotoUrlsCallback implements com.squareup.okhttp.Callback {
    final AddPhotoFragment fragment;

    AddPhotoUrlsCallback(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        fragment.loading = false;
        fragment.hidePDialog();
        Log.e("failure", request.toString() + "|" + e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        String raw_resp = response.body().string();
        Log.e("response", raw_resp);
        try {
            JSONObject json_resp = new JSONObject(raw_resp);
            // If error is missing, getBoolean throws and the catch logs it. If error is true, the
            // three URLs are left as they were.
            if(!json_resp.getBoolean("error")) {
                fragment.originImgUrl = json_resp.getString("originPhotoUrl");
                fragment.imgUrl = json_resp.getString("normalPhotoUrl");
                fragment.previewImgUrl = json_resp.getString("previewPhotoUrl");
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
        } finally {
            Log.e("response", raw_resp);
            // This call is in finally, so send() runs even when parsing failed, using whatever
            // URLs the fragment already held.
            fragment.send();
        }
    }
}
