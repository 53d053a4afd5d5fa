package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class UserDetailsErrorListener2 implements com.android.volley.Response.ErrorListener {

    private final UserDetailsActicity activity;

    UserDetailsErrorListener2(UserDetailsActicity act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Any request error closes the details screen after the toast. The error is logged only
        // after finish is called.
        Toast.makeText(activity, activity.getString(R.string.getdatafailed), Toast.LENGTH_SHORT).show();
        activity.finish();
        Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
    }
}
