/*
 * Opens the location picker screen from the discovery settings screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

/**
 * change location on clicked
 */

class ChangeLocationClickListener implements View.OnClickListener {
    final FoundSettingActivity activity;

    ChangeLocationClickListener(FoundSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangeLocationActivity.class);
        // Request code 1000 lets the settings activity recognise the picker's result when it
        // returns.
        activity.startActivityForResult(intent, 1000);
    }
}
