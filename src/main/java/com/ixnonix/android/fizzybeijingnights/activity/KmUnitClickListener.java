/*
 * Switches the distance unit to kilometres and restyles the two unit buttons so the km one looks
 * selected.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/***
 * km unit on clicked
 */

class KmUnitClickListener implements View.OnClickListener {
    FoundSettingActivity activity;
    KmUnitClickListener(FoundSettingActivity a) { this.activity = a;}
    @Override
    public void onClick(View v) {
        // "0" stands for kilometres; tapping the unit that is already selected leaves everything
        // as it is.
        if(activity.unit.equals("0"))
            return;

        activity.unit = "0";

        activity.miView.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));
        activity.miView.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnrightunclickbg);

        activity.kmView.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.white));
        activity.kmView.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnleftclickedbg);

        // The distance label's unit text follows the choice.
        activity.juliUnitView.setText(com.ixnonix.fizzybeijingnights.android.R.string.locationunit_km);
    }
}
