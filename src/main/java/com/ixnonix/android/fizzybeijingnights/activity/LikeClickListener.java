/*
 * Sends result code 1002 with type "like" back to the calling activity and closes the user details
 * screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final UserDetailsActicity activity;
	
	LikeClickListener(UserDetailsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
        intent.putExtra("type", "like");
		// Like and nolike share code 1002, so a caller tells them apart only by the type extra.
		activity.setResult(1002, intent);
		activity.finish();
	}
}
