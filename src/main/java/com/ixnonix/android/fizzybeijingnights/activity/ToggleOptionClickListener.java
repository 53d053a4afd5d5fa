/*
 * Selects the male option on the profile screen, setting gender code "0" and restyling the male
 * and female buttons.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

//male option on clicked

class ToggleOptionClickListener implements View.OnClickListener{
    final ProfileSettingActivity_Original activity;

    ToggleOptionClickListener(ProfileSettingActivity_Original a) { this.activity = a;}

    @Override
    public void onClick(View v) {
        // Acts only when male is not yet selected, so repeated taps change nothing, and it never
        // switches back to female.
        if(!activity.isMale) {
            activity.isMale = true;
            activity.genderCode = "0";
            activity.maleText.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnleftclickedbg);
            activity.maleText.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.white));
            // The female button takes the unselected background and app-colour text.
            activity.femaleText.setBackgroundResource(com.ixnonix.fizzybeijingnights.android.R.drawable.btnrightunclickbg);
            activity.femaleText.setTextColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));
        }
    }
}
