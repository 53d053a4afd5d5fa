/*
 * Reports a failed profile save of ProfileSettingActivity_Original. It logs the Volley error under
 * tag "setting", shows the failure toast and hides the progress dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileOriginalSaveErrorListener implements Response.ErrorListener {

    final ProfileSettingActivity_Original original;

    ProfileOriginalSaveErrorListener(ProfileSettingActivity_Original original) {
        this.original = original;
    }

    /**
     * Any request error lands here. The failure toast shows and the progress dialog closes, but
     * the activity stays open.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("setting", error.toString());

        // No field of the activity is reset, so the user's edits stay in place for another save.
        new ToastUtils(original, original.getString(R.string.failed)).show();
        original.hideProgressDialog();
    }

}
