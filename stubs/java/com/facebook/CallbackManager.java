// Stand-in for com.facebook.CallbackManager (Facebook SDK 4.x). The real one routes the Facebook
// login activity's result to the registered callbacks; the stand-in's login completes without an
// activity, so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
