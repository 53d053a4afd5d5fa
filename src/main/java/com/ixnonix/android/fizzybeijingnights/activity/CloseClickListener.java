/*
 * Closes the user details screen by finishing its activity whenever the attached view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final UserDetailsActicity activity;
	
	CloseClickListener(UserDetailsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
