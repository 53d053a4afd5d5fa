/*
 * Switches the profile sex toggle to its right-hand option. When the male side is selected, it
 * sets defaultSex to "1", clears isMale and swaps the backgrounds and text colors of the two
 * buttons.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class LeftToggleClickListener implements android.view.View.OnClickListener {
    final ProfileSettingActivity activity;
    LeftToggleClickListener(ProfileSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // If the male side is already off, the tap does nothing, so repeated taps don't reapply
        // the styling.
        if(!this.activity.isMale){
            return;
        }
        this.activity.defaultSex="1";
        this.activity.isMale=false;
        this.activity.maleButton.setBackgroundResource(R.drawable.btnleftunclickbg);
        this.activity.maleButton.setTextColor(this.activity.getResources().getColor(R.color.appcolor));
        this.activity.femaleButton.setBackgroundResource(R.drawable.btnrightclickedbg);
        this.activity.femaleButton.setTextColor(this.activity.getResources().getColor(R.color.white));
    }
}
