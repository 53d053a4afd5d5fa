package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Keeps the received token on the App singleton, where SignupRequest later reads it for gcm_regId.
 */
class FcmTokenListener implements c.d.b.a.e.e_2<com.google.firebase.iid.a_2> {


    final AppActivity activity;

    FcmTokenListener(AppActivity activity)
    {
        this.activity       = activity;
    }


    @Override
    public void a(final com.google.firebase.iid.a_2 instanceIdResult)
    {
        String token = instanceIdResult.a();
        App.getInstance().setGcmToken(token);
        // Logs only that a token arrived, never the token value.
        Log.d("FCM Token", "Token received");
    }


}
