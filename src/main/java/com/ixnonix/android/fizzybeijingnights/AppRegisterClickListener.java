/*
 * Opens the registration screen on click by starting FizzyRegisterActivity, using the held
 * AppActivity as both the intent's context and the activity that launches it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.FizzyRegisterActivity;

class AppRegisterClickListener implements
		View.OnClickListener {
	final AppActivity appActivity;
	AppRegisterClickListener (AppActivity appActivity) {
		this.appActivity = appActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(appActivity, FizzyRegisterActivity.class);
		appActivity.startActivity(intent);
	}
}
