/*
 * Sets FoundSettingActivity's sexOrientation to "0" and redraws the buttons through
 * updateSexButtons. Clicking the option that is already selected returns early.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class SelectOption0Listener implements View.OnClickListener {
    final FoundSettingActivity activity;

    SelectOption0Listener(FoundSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        if (activity.sexOrientation.equals("0")) return;
        activity.sexOrientation = "0";
        activity.updateSexButtons();
    }
}
