/*
 * Sends result code 1002 with type "nolike" back to the calling activity and closes the user
 * details screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class NoLikeClickListener implements View.OnClickListener {
	final UserDetailsActicity activity;
	
	NoLikeClickListener(UserDetailsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
        intent.putExtra("type", "nolike");
		// Code 1002 is shared with the like result; the type extra is what differs.
		activity.setResult(1002, intent);
		activity.finish();
	}
}
