/*
 * Ends the welcome flow by starting FizzyMainActivity with the NEW_TASK and CLEAR_TASK flags,
 * which clear the existing task so that Back does not return to the welcome screens.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class WelcomeFinishClickListener implements
		View.OnClickListener {
	final WelcomeActivity welcomeActivity;
	WelcomeFinishClickListener (WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onClick(View v) {
		// welcome finished, launch home screen
		Intent intent = new Intent(welcomeActivity, FizzyMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		        Intent.FLAG_ACTIVITY_CLEAR_TASK);
		welcomeActivity.startActivity(intent);
	}
}
