package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

/**
 * found setting update request response error
 */

class FoundSettingErrorListener implements c.a.a.s.a_2 {
    /**
     * Settings save failed.
     */
    FoundSettingActivity activity;
    FoundSettingErrorListener(FoundSettingActivity a) {this.activity = a;}
    @Override
    public void onErrorResponse(c.a.a.x error) {
        // Saved preferences stay untouched and the screen stays open, so the user can retry.
        activity.hideProgressDialog();
        Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
    }
}
