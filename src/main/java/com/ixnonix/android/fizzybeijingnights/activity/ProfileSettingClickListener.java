/*
 * Sends a click on the attached view to the profile-setting activity's showNoSaveDialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class ProfileSettingClickListener implements View.OnClickListener {
	
	final ProfileSettingActivity_Original original;
	
	ProfileSettingClickListener(ProfileSettingActivity_Original original) {
		this.original = original;
	}

	@Override
	public void onClick(View v) {
		original.showNoSaveDialog();
	}

}
