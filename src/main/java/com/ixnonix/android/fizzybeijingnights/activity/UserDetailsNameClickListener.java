package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class UserDetailsNameClickListener implements View.OnClickListener {
	final UserDetailsActicity activity; 
	
	UserDetailsNameClickListener(UserDetailsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// Opens the report/block dialog, its entries filled with the profile's current full name.
		UserDetailsActicity.openReportDialog(activity, activity.profile.getFullname());
	}

}
