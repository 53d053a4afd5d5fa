// Stand-in for com.facebook.FacebookSdk (Facebook SDK 4.x). The real SDK initialises itself from a
// content provider with the application context; the stand-in asks the framework for the running
// application.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new FacebookException("The SDK has not been initialized: " + e);
        }
    }
}
