package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

class SignupErrorListener
    implements c.a.a.s.a_2
{

    final RegisterCallback callback;

    SignupErrorListener(RegisterCallback registercallback)
    {
        callback = registercallback;
    }

    @Override
    public void onErrorResponse(c.a.a.x volleyerror)
    {
        // Hides the progress dialog so the signup screen is not left blocked. No message is shown.
        Log.e("signup()", volleyerror.toString());
        callback.registerActivity.hideProgressDialog();
    }
}
