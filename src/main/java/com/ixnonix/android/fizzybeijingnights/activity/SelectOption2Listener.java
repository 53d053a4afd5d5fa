/*
 * Sets FoundSettingActivity's sexOrientation to "2" and redraws the buttons through
 * updateSexButtons. Clicking the option that is already selected returns early.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class SelectOption2Listener implements View.OnClickListener {
    final FoundSettingActivity activity;

    SelectOption2Listener(FoundSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        if (activity.sexOrientation.equals("2")) return;
        activity.sexOrientation = "2";
        activity.updateSexButtons();
    }
}
