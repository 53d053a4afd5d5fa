/*
 * OkHttp callback for a request that deletes one profile photo, identified by photoType. When the
 * reply's error flag is false, it blanks the original, big and small URLs of the matching slot in
 * the activity's profile and then calls postToUiThread. An unknown type changes no field but still
 * triggers that call. Every reply or network failure ends with the progress dialog hidden.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

class ProfilePhotoClearCallback implements com.squareup.okhttp.Callback {

    private final ProfileSettingActivity activity;
    /**
     * Expected to be "dpLarge" or "pic1" to "pic4"; it picks the three fields to clear.
     */
    private final String photoType;

    ProfilePhotoClearCallback(ProfileSettingActivity act, String type) {
        this.activity = act;
        this.photoType = type;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        activity.hideProgressDialog();

        Log.e("failure", request.toString() + "|" + e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // string() reads the whole body at once, and the body cannot be read a second time.
        String r = response.body().string();
        Log.e("response", r);
        try {
            JSONObject mainObject = new JSONObject(r);
            if (!mainObject.getBoolean("error")) {
                if (this.photoType.equals("dpLarge")) {
                    activity.profile.setDpLarge("");
                    activity.profile.setDpLargeBig("");
                    activity.profile.setDpLargeSmall("");
                } else if (photoType.equals("pic1")) {
                    activity.profile.setPic1("");
                    activity.profile.setPic1Big("");
                    activity.profile.setPic1Small("");
                } else if (photoType.equals("pic2")) {
                    activity.profile.setPic2("");
                    activity.profile.setPic2Big("");
                    activity.profile.setPic2Small("");
                } else if (photoType.equals("pic3")) {
                    activity.profile.setPic3("");
                    activity.profile.setPic3Big("");
                    activity.profile.setPic3Small("");
                } else if (photoType.equals("pic4")) {
                    activity.profile.setPic4("");
                    activity.profile.setPic4Big("");
                    activity.profile.setPic4Small("");
                }
                activity.postToUiThread();
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
        } finally {
            Log.e("response", r);
            activity.hideProgressDialog();
        }
    }
}
