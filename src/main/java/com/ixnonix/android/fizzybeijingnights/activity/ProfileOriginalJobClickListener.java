/*
 * Opens ChooseLikeActivity with the activity's current jobList so a job can be picked. The choice
 * comes back to ProfileSettingActivity_Original's result handling under request code 10006.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class ProfileOriginalJobClickListener implements View.OnClickListener {
	
	final ProfileSettingActivity_Original original;
	
	ProfileOriginalJobClickListener(ProfileSettingActivity_Original original) {
		this.original = original;
	}

	@Override
	public void onClick(View v) {
		// The activity is both the intent's context and the caller of startActivityForResult.
		Intent intent = new Intent(original, ChooseLikeActivity.class);
        // 10006 is used both as the type extra and as the request code.
        intent.putExtra("type", 10006);
        intent.putStringArrayListExtra("list", original.jobList);
        original.startActivityForResult(intent, 10006);
	}

}
