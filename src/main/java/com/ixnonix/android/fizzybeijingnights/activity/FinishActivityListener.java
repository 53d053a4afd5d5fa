/*
 * Click listener that closes the registration activity it was built with by calling its finish
 * method.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FinishActivityListener implements android.view.View.OnClickListener
{

	FinishActivityListener(FizzyRegisterActivity activity)
	{
		this.activity = activity;
	}

	final FizzyRegisterActivity activity;

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
