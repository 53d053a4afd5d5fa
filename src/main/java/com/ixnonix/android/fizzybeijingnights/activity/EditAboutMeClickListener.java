/*
 * Opens the about-me editor with the current about-me text passed in, and waits for a result.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class EditAboutMeClickListener implements View.OnClickListener {
	final ProfileSettingActivity_corp activity;
	
	EditAboutMeClickListener(ProfileSettingActivity_corp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditAboutMeActivity.class);
        // getText() gives a CharSequence, so the extra is stored under that type rather than as a
        // String.
        intent.putExtra("str", activity.aboutMeText.getText());
        // Code 10007 lets a result handler tell this launch apart.
        activity.startActivityForResult(intent, 10007);	
	}

}
