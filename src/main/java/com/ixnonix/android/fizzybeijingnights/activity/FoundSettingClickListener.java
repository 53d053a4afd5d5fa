/*
 * Starts saving the settings when the save button is tapped; the activity builds and sends the
 * request.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/***
 * save button on clicked
 */
class FoundSettingClickListener implements View.OnClickListener{
    FoundSettingActivity activity;
    FoundSettingClickListener(FoundSettingActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.saveSettings();
    }
}
