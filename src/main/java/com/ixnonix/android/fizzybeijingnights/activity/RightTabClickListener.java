/*
 * Click handler for the right sex tab of the profile settings screen, mirroring
 * LeftTabClickListener: it sets sexValue to "1", clears isMale and swaps which tab gets the
 * selected background and white text.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class RightTabClickListener implements android.view.View.OnClickListener
{

    RightTabClickListener(ProfileSettingActivity_corp corp)
    {
        activity = corp;
    }

    final ProfileSettingActivity_corp activity;

    @Override
    public void onClick(View view)
    {
        // A tap while the right tab is already selected changes nothing.
        if(!activity.isMale)
            return;
        activity.sexValue = "1";
        activity.isMale = false;
        activity.sexMaleText.setBackgroundResource(R.drawable.btnleftunclickbg);
        activity.sexMaleText.setTextColor(activity.getResources().getColor(R.color.appcolor));
        activity.sexFemaleText.setBackgroundResource(R.drawable.btnrightclickedbg);
        activity.sexFemaleText.setTextColor(activity.getResources().getColor(R.color.white));
    }
}
