/*
 * OkHttp callback for a photo delete request from ProfileSettingActivity_corp, keyed by picKey.
 * When the JSON reply has error set to false, it clears the plain, Big and Small fields of the
 * matching profile slot, dpLarge or pic1 to pic4, and refreshes the views. A parsing problem is
 * only logged. Loading is hidden after both failure and response.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

class PicDeleteCallback implements com.squareup.okhttp.Callback {
    final ProfileSettingActivity_corp activity;
    final String picKey;

    PicDeleteCallback(ProfileSettingActivity_corp activity_, String picKey_) {
        activity = activity_;
        picKey = picKey_;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request call, IOException e) {
        activity.hideLoading();
        Log.e("failure", call.toString() + "|" + e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept as a string and reused for logging
        // and parsing.
        String resStr = response.body().string();
        Log.e("response", resStr);
        try {
            JSONObject res = new JSONObject(resStr);
            if (res.getBoolean("error") == false) {
                // A picKey outside the five known names clears nothing but still triggers
                // refreshViews.
                if (picKey.equals("dpLarge")) {
                    activity.profile.setDpLarge("");
                    activity.profile.setDpLargeBig("");
                    activity.profile.setDpLargeSmall("");
                } else if (picKey.equals("pic1")) {
                    activity.profile.setPic1("");
                    activity.profile.setPic1Big("");
                    activity.profile.setPic1Small("");
                } else if (picKey.equals("pic2")) {
                    activity.profile.setPic2("");
                    activity.profile.setPic2Big("");
                    activity.profile.setPic2Small("");
                } else if (picKey.equals("pic3")) {
                    activity.profile.setPic3("");
                    activity.profile.setPic3Big("");
                    activity.profile.setPic3Small("");
                } else if (picKey.equals("pic4")) {
                    activity.profile.setPic4("");
                    activity.profile.setPic4Big("");
                    activity.profile.setPic4Small("");
                }
                activity.refreshViews();
            }

            Log.d("My App", response.toString());

        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
        } finally {
            Log.e("response", resStr);
            activity.hideLoading();
        }
    }
}
