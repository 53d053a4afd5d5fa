/*
 * On a failed profile load for UserDetailsActicity, it shows the "get data failed" toast, closes
 * the screen and logs the error under "Profile Error".
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class UserDetailsLoadErrorListener implements com.android.volley.Response.ErrorListener {

    private final UserDetailsActicity activity;

    UserDetailsLoadErrorListener(UserDetailsActicity act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Any request error closes the details screen after the toast. The error is logged only
        // after finish is called.
        Toast.makeText(activity, activity.getString(R.string.getdatafailed), Toast.LENGTH_SHORT).show();
        activity.finish();
        // toString, message and localized message are joined with no separator.
        Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
    }
}
