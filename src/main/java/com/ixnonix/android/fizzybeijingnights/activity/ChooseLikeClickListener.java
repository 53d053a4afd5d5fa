/*
 * Opens the like-choosing screen with type 10005 and the activity's current food list, and waits
 * for its result under the same code 10005.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class ChooseLikeClickListener implements View.OnClickListener {
    final ProfileSettingActivity activity;

    ChooseLikeClickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10005);
        intent.putStringArrayListExtra("list", activity.foodList);
        activity.startActivityForResult(intent, 10005);
    }
}
