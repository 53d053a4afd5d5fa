/*
 * Reports a failed Volley profile request to its activity by logging the error, hiding the loading
 * indicator and showing a failure toast.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * A failed profile load of ProfileSettingActivity_Original: the loading ends and the failure is shown.
 */
class ProfileErrorListener implements Response.ErrorListener {
    /**
     * Serves as the toast context and string source as well as the owner of the loading indicator.
     */
    final ProfileSettingActivity_Original activity;

    ProfileErrorListener(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf logs "null" rather than throwing if the error is null.
        Log.e("profile", String.valueOf(error));
        activity.hideLoading();
        new ToastUtils(activity, activity.getString(R.string.getprofilefailed)).show();
    }
}
