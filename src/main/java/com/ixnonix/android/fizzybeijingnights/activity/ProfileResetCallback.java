/*
 * Handles the server reply to clearing one profile photo slot, chosen at construction by picType:
 * "dpLarge" or "pic1" to "pic4". If the JSON reply's "error" flag is false, that slot's original,
 * big and small URLs on the profile are set to empty strings and showOnUiThread is called. A
 * failed request, an error reply or a body that cannot be parsed leaves the profile as it was. The
 * loading indicator is hidden in every case.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

class ProfileResetCallback implements com.squareup.okhttp.Callback {
    final ProfileSettingActivity_Original activity;
    final String picType;
    ProfileResetCallback(ProfileSettingActivity_Original activity, String picType) {
        this.activity = activity;
        this.picType=picType;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        this.activity.hideLoading();
        Log.e("failure", request.toString()+"|"+e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // An OkHttp response body can be read only once, so it is kept as a string for both
        // parsing and logging.
        String string = response.body().string();
        Log.e("response", string);
        try {
            final JSONObject json = new JSONObject(string);
            if (!json.getBoolean("error")) {
                // A picType other than these five names still reaches showOnUiThread, with no
                // field cleared.
                if(this.picType.equals("dpLarge")) {

                    this.activity.profile.setDpLarge("");
                    this.activity.profile.setDpLargeBig("");
                    this.activity.profile.setDpLargeSmall("");
                }else if(this.picType.equals("pic1")){
                    this.activity.profile.setPic1("");
                    this.activity.profile.setPic1Big("");
                    this.activity.profile.setPic1Small("");
                }else if(this.picType.equals("pic2")){
                    this.activity.profile.setPic2("");
                    this.activity.profile.setPic2Big("");
                    this.activity.profile.setPic2Small("");
                }else if(this.picType.equals("pic3")){
                    this.activity.profile.setPic3("");
                    this.activity.profile.setPic3Big("");
                    this.activity.profile.setPic3Small("");
                }else if(this.picType.equals("pic4")){
                    this.activity.profile.setPic4("");
                    this.activity.profile.setPic4Big("");
                    this.activity.profile.setPic4Small("");
                }

                this.activity.showOnUiThread();
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
        }finally {
            Log.e("response", string);

            this.activity.hideLoading();
        }

    }
}
