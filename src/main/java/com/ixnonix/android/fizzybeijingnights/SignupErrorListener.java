/*
 * When the signup request fails, logs the Volley error under the "signup()" tag and hides the
 * register activity's progress dialog so the screen can be used again.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignupErrorListener
    implements Response.ErrorListener
{

    final RegisterCallback callback;

    SignupErrorListener(RegisterCallback registercallback)
    {
        callback = registercallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        Log.e("signup()", volleyerror.toString());
        callback.registerActivity.hideProgressDialog();
    }
}
