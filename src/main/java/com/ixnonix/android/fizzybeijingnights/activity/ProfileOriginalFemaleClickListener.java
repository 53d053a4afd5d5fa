/*
 * Switches the gender choice on ProfileSettingActivity_Original to female. It writes the
 * activity's genderCode and isMale fields and restyles its two gender tabs.
 * ProfileOriginalSaveRequest later sends genderCode as the "sex" parameter, so this click decides
 * what a save reports.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class ProfileOriginalFemaleClickListener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    ProfileOriginalFemaleClickListener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    // Switches the gender selection to the female option
    @Override
    public void onClick(View view) {
        // Female is already selected, so nothing changes.
        if (!activity.isMale) {
            return;
        }

        // genderCode "1" goes with isMale false, and the two must change together.
        activity.genderCode = "1";
        activity.isMale = false;

        // Swap backgrounds and text colours so the right-hand tab looks selected.
        activity.maleText.setBackgroundResource(R.drawable.btnleftunclickbg);
        // The left tab takes the unclicked background with app-colour text, and the right tab
        // takes the clicked background with white text.
        activity.maleText.setTextColor(activity.getResources().getColor(R.color.appcolor));
        activity.femaleText.setBackgroundResource(R.drawable.btnrightclickedbg);
        activity.femaleText.setTextColor(activity.getResources().getColor(R.color.white));
    }
}
