/*
 * Opens ChooseLikeActivity for the food list of ProfileSettingActivity_Original, passing type
 * 10005 and the current foodList. The same 10005 serves as request code, setting it apart from the
 * other like-list codes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeList5Listener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    OpenLikeList5Listener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10005);
        intent.putStringArrayListExtra("list", activity.foodList);
        activity.startActivityForResult(intent, 10005);
    }
}
