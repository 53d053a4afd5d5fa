/*
 * Click handler for the left sex tab of the profile settings screen: it writes the choice into the
 * activity's shared fields and restyles both tabs.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class LeftTabClickListener implements android.view.View.OnClickListener
{

	LeftTabClickListener(ProfileSettingActivity_corp corp)
	{
		activity = corp;
	}

	final ProfileSettingActivity_corp activity;

	@Override
	public void onClick(View view)
	{
		// Only acts on a change, so tapping the already selected left tab does nothing.
		if (!activity.isMale)
		{
			activity.isMale = true;
			activity.sexValue = "0";
			activity.sexMaleText.setBackgroundResource(R.drawable.btnleftclickedbg);
			activity.sexMaleText.setTextColor(activity.getResources().getColor(R.color.white));
			activity.sexFemaleText.setBackgroundResource(R.drawable.btnrightunclickbg);
			activity.sexFemaleText.setTextColor(activity.getResources().getColor(R.color.appcolor));
		}
	}
}
