/*
 * On click, opens ChooseLikeActivity with type 10002 and the activity's current movie list under
 * the extra "list", and waits for its result under the same code 10002 in onActivityResult.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenChooseDislikeListener implements android.view.View.OnClickListener {

	OpenChooseDislikeListener(ProfileSettingActivity_corp corp) {
		activity = corp;
	}

	final ProfileSettingActivity_corp activity;

	@Override
	public void onClick(View view) {
		Intent intent = (new Intent(activity, ChooseLikeActivity.class)).putExtra("type", 10002);
		intent.putStringArrayListExtra("list", activity.movieList);
		activity.startActivityForResult(intent, 10002);
	}
}
