/*
 * Switches the distance unit to miles and restyles the two unit buttons so the mi one looks
 * selected.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

// mi unit on clicked

class MiUnitClickListener implements View.OnClickListener{
    FoundSettingActivity activity;
    MiUnitClickListener(FoundSettingActivity a) { this.activity = a;}
    @Override
    public void onClick(View v) {
        // Acts only when the unit is "0" (kilometres); "1" means miles, and any other value also
        // leaves the screen unchanged.
        if(activity.unit.equals("0")) {
            activity.unit = "1";
            activity.miView.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.white));
            activity.miView.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnrightclickedbg);

            activity.kmView.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));
            activity.kmView.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnleftunclickbg);

            // The distance label's unit text follows the choice.
            activity.juliUnitView.setText(com.ixnonix.fizzybeijingnights.android.R.string.locationunit_mi);
        }
    }
}
