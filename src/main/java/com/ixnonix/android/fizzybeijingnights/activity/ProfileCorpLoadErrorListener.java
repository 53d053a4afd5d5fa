/*
 * Volley error callback for the profile fetch. It shows a failure toast, hides the progress dialog
 * and logs the error.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

// error listener

class ProfileCorpLoadErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * Network failure while loading the profile.
     */
    final ProfileSettingActivity_corp activity;

    ProfileCorpLoadErrorListener(ProfileSettingActivity_corp a) {this.activity = a;}
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Showing error message as toast
        new ToastUtils(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.getprofilefailed)).show();
        // Unlike a parse failure, this path leaves the activity open. The user stays on the form.
        activity.hideProgressDialog();
        // getMessage and getLocalizedMessage may be null, and then appear as "null" in the log
        // line.
        Log.e("Profile Error", error.toString() + error.getMessage() + error.getLocalizedMessage());
    }
}
