/*
 * Calls the activity's login with its userName and pwd fields. These are read at tap time, so they
 * must be filled before the button is tapped.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * Signs in again with the user name and password saved on this device.
 */
class ResigninToAppListener implements View.OnClickListener {
    final ResigninActicity activity;

    ResigninToAppListener(ResigninActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login(activity.userName, activity.pwd);
    }
}
