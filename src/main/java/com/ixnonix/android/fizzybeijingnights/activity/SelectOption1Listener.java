/*
 * Sets FoundSettingActivity's sexOrientation to "1" and redraws the buttons through
 * updateSexButtons. Clicking the option that is already selected returns early.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class SelectOption1Listener implements View.OnClickListener {
    final FoundSettingActivity activity;

    SelectOption1Listener(FoundSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        if (activity.sexOrientation.equals("1")) return;
        activity.sexOrientation = "1";
        activity.updateSexButtons();
    }
}
