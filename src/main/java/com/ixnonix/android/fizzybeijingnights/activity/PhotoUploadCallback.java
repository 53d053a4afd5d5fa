/*
 * Receives the OkHttp result of a photo upload from the profile settings screen and records the
 * returned photo URLs in the slot the server names. Success stores the original, big and small
 * URLs, and the main photo also goes into the app instance. Toasts are posted to the UI thread
 * through small runnables. Every response path ends by clearing the pending image and closing the
 * progress dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

import java.io.IOException;

import org.json.JSONObject;

/***
 * image upload callback class
 */

class PhotoUploadCallback implements com.squareup.okhttp.Callback{
    final ProfileSettingActivity_corp activity;

    PhotoUploadCallback(ProfileSettingActivity_corp a) {
        activity = a;
    }
    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        activity.hideProgressDialog();
        // Toasts must run on the main thread, so they are posted with runOnUiThread.
        activity.runOnUiThread(new UploadFailToastRunnable(this));
        Log.e("failure", request.toString() + "|" + e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // The body is read once and reused for the logs in finally.
        String body = response.body().string();
        Log.e("response", body);
        try {


            JSONObject jsonResponse = new JSONObject(body);
            // When "error" is true, no slot is updated and the failure toast appears.
            if(!jsonResponse.getBoolean("error")) {
                // typeStr picks the slot: dpLarge is the main photo and pic1 to pic4 are the extra
                // ones; any other value updates nothing but still shows success.
                if(jsonResponse.getString("typeStr").equals("dpLarge")) {
                    // Only the main photo also updates the app-wide URLs held by App.
                    App.getInstance().setOriginPhotoUrl(jsonResponse.getString("originPhotoUrl"));
                    App.getInstance().setBigPhotoUrl(jsonResponse.getString("bigPhotoUrl"));
                    App.getInstance().setSmallPhotoUrl(jsonResponse.getString("smallPhotoUrl"));

                    activity.profile.setDpLarge(jsonResponse.getString("originPhotoUrl"));
                    activity.profile.setDpLargeBig(jsonResponse.getString("bigPhotoUrl"));
                    activity.profile.setDpLargeSmall(jsonResponse.getString("smallPhotoUrl"));


                } else if(jsonResponse.getString("typeStr").equals("pic1")) {
                    activity.profile.setPic1(jsonResponse.getString("originPhotoUrl"));
                    activity.profile.setPic1Big(jsonResponse.getString("bigPhotoUrl"));
                    activity.profile.setPic1Small(jsonResponse.getString("smallPhotoUrl"));
                } else if(jsonResponse.getString("typeStr").equals("pic2")) {
                    activity.profile.setPic2(jsonResponse.getString("originPhotoUrl"));
                    activity.profile.setPic2Big(jsonResponse.getString("bigPhotoUrl"));
                    activity.profile.setPic2Small(jsonResponse.getString("smallPhotoUrl"));
                } else if(jsonResponse.getString("typeStr").equals("pic3")) {
                    activity.profile.setPic3(jsonResponse.getString("originPhotoUrl"));
                    activity.profile.setPic3Big(jsonResponse.getString("bigPhotoUrl"));
                    activity.profile.setPic3Small(jsonResponse.getString("smallPhotoUrl"));
                } else if(jsonResponse.getString("typeStr").equals("pic4")) {
                    activity.profile.setPic4(jsonResponse.getString("originPhotoUrl"));
                    activity.profile.setPic4Big(jsonResponse.getString("bigPhotoUrl"));
                    activity.profile.setPic4Small(jsonResponse.getString("smallPhotoUrl"));
                }


                activity.runOnUiThread(new UploadSuccessToastRunnable(this));


            } else {
                activity.runOnUiThread(new UploadFailToastRunnable(this));
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
            activity.runOnUiThread(new UploadParseFailToastRunnable(this));
        } finally {
            Log.e("response", body);
            // Clearing the pending view means a later upload must set its target again.
            activity.pendingImageView = null;
            activity.hideProgressDialog();
        }
    }
}
