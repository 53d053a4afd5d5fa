/*
 * Selects male on the profile settings screen. It sets the activity's sex flag and code and swaps
 * the styling of the male and female buttons.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class ProfileSettingSexClickListener implements View.OnClickListener {
    private final ProfileSettingActivity profileActivity;

    ProfileSettingSexClickListener(ProfileSettingActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when male is not already chosen, so repeated taps change nothing. defaultSex
        // "0" is the male code.
        if (!profileActivity.isMale) {
            profileActivity.isMale = true;
            profileActivity.defaultSex = "0";
            profileActivity.maleButton.setBackgroundResource(R.drawable.btnleftclickedbg);
            profileActivity.maleButton.setTextColor(profileActivity.getResources().getColor(R.color.white));
            profileActivity.femaleButton.setBackgroundResource(R.drawable.btnrightunclickbg);
            profileActivity.femaleButton.setTextColor(profileActivity.getResources().getColor(R.color.appcolor));
        }
    }
}
