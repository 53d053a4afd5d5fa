/*
 * Receives the Firebase instance ID result and stores its token on the App singleton, where
 * SignupRequest later reads it as the gcm_regId parameter.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.ixnonix.android.fizzybeijingnights.app.App;

class FcmTokenListener implements OnSuccessListener<InstanceIdResult> {


    final AppActivity activity;

    FcmTokenListener(AppActivity activity)
    {
        this.activity       = activity;
    }


    @Override
    public void onSuccess(final InstanceIdResult instanceIdResult)
    {
        String token = instanceIdResult.getToken();
        App.getInstance().setGcmToken(token);
        // Only a fixed message is logged, never the token itself.
        Log.d("FCM Token", "Token received");
    }


}
