/*
 * OkHttp callback for a profile photo upload. A reply with error false names the slot in typeStr
 * and carries origin, big and small photo URLs. These are copied into the activity's profile for
 * dpLarge or pic1 to pic4; for dpLarge they are also saved on the App singleton. Success, server
 * error and parse failure each post a different toast runnable to the UI thread. Every reply ends
 * with pendingImage cleared and the dialog hidden.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

import java.io.IOException;

import org.json.JSONObject;

class ProfilePhotoUploadCallback implements com.squareup.okhttp.Callback {

    /**
     * Package-visible; the toast runnables are built with this callback object.
     */
    final ProfileSettingActivity activity;

    ProfilePhotoUploadCallback (ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        // A network failure hides the dialog and posts the failed toast, but it leaves
        // pendingImage set, because finally exists only in onResponse.
        activity.hideProgressDialog();
        activity.runOnUiThread(new ShowFailedToast(this));
        Log.e("failure", request.toString() + "|" + e.toString());
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        String r = response.body().string();
        Log.e("response", r);
        try {
            JSONObject mainObject = new JSONObject(r);
            if (!mainObject.getBoolean("error")) {
                // getString throws when typeStr or a URL key is missing. Fields already set before
                // the throw stay changed, and the catch posts the alternate failure toast.
                String imgType = mainObject.getString("typeStr");
                if (imgType.equals("dpLarge")) {
                    App.getInstance().setOriginPhotoUrl(mainObject.getString("originPhotoUrl"));
                    App.getInstance().setBigPhotoUrl(mainObject.getString("bigPhotoUrl"));
                    App.getInstance().setSmallPhotoUrl(mainObject.getString("smallPhotoUrl"));
                    activity.profile.setDpLarge(mainObject.getString("originPhotoUrl"));
                    activity.profile.setDpLargeBig(mainObject.getString("bigPhotoUrl"));
                    activity.profile.setDpLargeSmall(mainObject.getString("smallPhotoUrl"));
                } else if (imgType.equals("pic1")) {
                    activity.profile.setPic1(mainObject.getString("originPhotoUrl"));
                    activity.profile.setPic1Big(mainObject.getString("bigPhotoUrl"));
                    activity.profile.setPic1Small(mainObject.getString("smallPhotoUrl"));
                } else if (imgType.equals("pic2")) {
                    activity.profile.setPic2(mainObject.getString("originPhotoUrl"));
                    activity.profile.setPic2Big(mainObject.getString("bigPhotoUrl"));
                    activity.profile.setPic2Small(mainObject.getString("smallPhotoUrl"));
                } else if (imgType.equals("pic3")) {
                    activity.profile.setPic3(mainObject.getString("originPhotoUrl"));
                    activity.profile.setPic3Big(mainObject.getString("bigPhotoUrl"));
                    activity.profile.setPic3Small(mainObject.getString("smallPhotoUrl"));
                } else if (imgType.equals("pic4")) {
                    activity.profile.setPic4(mainObject.getString("originPhotoUrl"));
                    activity.profile.setPic4Big(mainObject.getString("bigPhotoUrl"));
                    activity.profile.setPic4Small(mainObject.getString("smallPhotoUrl"));
                }
                // An unrecognized typeStr updates no field but still reaches this success toast.
                activity.runOnUiThread(new ShowSuccessToast(this));
            } else {
                activity.runOnUiThread(new ShowFailedToast(this));
            }
            Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
            activity.runOnUiThread(new ShowFailedToastAlt(this));
        } finally {
            Log.e("response", r);
            // Cleared for success, server error and parse failure alike, so a later pick does not
            // reuse the old target view.
            activity.pendingImage = null;
            activity.hideProgressDialog();
        }
    }
}
