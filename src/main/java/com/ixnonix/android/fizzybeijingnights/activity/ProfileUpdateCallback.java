/*
 * Handles the server reply to a profile photo upload. A reply whose "error" flag is false carries
 * typeStr, naming the slot, and three URLs: originPhotoUrl, bigPhotoUrl and smallPhotoUrl. These
 * are copied into the matching profile fields, and then a success toast is posted. An error reply
 * or a body that cannot be parsed posts the failure toast, and so does a network failure. Whenever
 * a response arrives, currentImageView is cleared and the loading indicator is hidden.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

import java.io.IOException;

import org.json.JSONObject;

class ProfileUpdateCallback implements com.squareup.okhttp.Callback {
    final ProfileSettingActivity_Original activity;
    ProfileUpdateCallback(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        this.activity.hideLoading();
        this.activity.runOnUiThread(new ShowFailedToastRunnable(this));
        Log.e("failure", request.toString()+"|"+e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // The body can be read only once, so it is kept as a string for parsing and for both log
        // calls.
        String string = response.body().string();
        Log.e("response", string);
        try {
            final JSONObject json = new JSONObject(string);
            if (!json.getBoolean("error")) {
                // Only the main picture, dpLarge, also updates the app-wide photo URLs held by
                // App; the other slots change only the profile. For example, a typeStr of "pic2"
                // sets pic2, pic2Big and pic2Small from the three URLs.
                if(json.getString("typeStr").equals("dpLarge")) {
                    App.getInstance().setOriginPhotoUrl(json.getString("originPhotoUrl"));
                    App.getInstance().setBigPhotoUrl(json.getString("bigPhotoUrl"));
                    App.getInstance().setSmallPhotoUrl(json.getString("smallPhotoUrl"));

                    this.activity.profile.setDpLarge(json.getString("originPhotoUrl"));
                    this.activity.profile.setDpLargeBig(json.getString("bigPhotoUrl"));
                    this.activity.profile.setDpLargeSmall(json.getString("smallPhotoUrl"));
                }else if(json.getString("typeStr").equals("pic1")){
                    this.activity.profile.setPic1(json.getString("originPhotoUrl"));
                    this.activity.profile.setPic1Big(json.getString("bigPhotoUrl"));
                    this.activity.profile.setPic1Small(json.getString("smallPhotoUrl"));
                }else if(json.getString("typeStr").equals("pic2")){
                    this.activity.profile.setPic2(json.getString("originPhotoUrl"));
                    this.activity.profile.setPic2Big(json.getString("bigPhotoUrl"));
                    this.activity.profile.setPic2Small(json.getString("smallPhotoUrl"));
                }else if(json.getString("typeStr").equals("pic3")){
                    this.activity.profile.setPic3(json.getString("originPhotoUrl"));
                    this.activity.profile.setPic3Big(json.getString("bigPhotoUrl"));
                    this.activity.profile.setPic3Small(json.getString("smallPhotoUrl"));
                }else if(json.getString("typeStr").equals("pic4")){
                    this.activity.profile.setPic4(json.getString("originPhotoUrl"));
                    this.activity.profile.setPic4Big(json.getString("bigPhotoUrl"));
                    this.activity.profile.setPic4Small(json.getString("smallPhotoUrl"));
                }

                // OkHttp delivers this callback off the main thread, so the toasts are posted with
                // runOnUiThread. A typeStr outside the five names still gets the success toast,
                // with no field changed.
                this.activity.runOnUiThread(new SuccessToastRunnable(this));
            } else {
                this.activity.runOnUiThread(new ShowFailedToastRunnable(this));
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            // Every throwable lands here, including a URL key missing partway through. Fields set
            // before the failure stay set.
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
            this.activity.runOnUiThread(new ShowFailedToastRunnable(this));
        }finally {
            Log.e("response", string);
            // Clearing currentImageView ends the upload for that view, so the next photo pick must
            // set it again.
            this.activity.currentImageView= null;
            this.activity.hideLoading();
        }

    }
}
