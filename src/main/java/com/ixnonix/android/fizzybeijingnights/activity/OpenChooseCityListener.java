/*
 * On click, starts ChooseCityActivity from the registration activity with request code 10000, so
 * the chosen result comes back through that activity's onActivityResult.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenChooseCityListener implements android.view.View.OnClickListener
{

	OpenChooseCityListener(FizzyRegisterActivity activity)
	{
		this.activity = activity;
	}

	final FizzyRegisterActivity activity;

	@Override
	public void onClick(View view)
	{
		activity.startActivityForResult(new Intent(activity, ChooseCityActivity.class), 10000);
	}
}
