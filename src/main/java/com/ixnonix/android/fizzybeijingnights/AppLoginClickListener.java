/*
 * Opens the login screen when a bound view is clicked, starting LoginActivity with the held
 * AppActivity as context.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class AppLoginClickListener implements View.OnClickListener {
	final AppActivity appActivity;
	AppLoginClickListener (AppActivity appActivity) {
		this.appActivity = appActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(appActivity, LoginActivity.class);
		appActivity.startActivity(intent);
	}
}
