/*
 * Opens ChooseLikeActivity for the music list of ProfileSettingActivity_Original, passing type
 * 10001 and the current musicList. The same 10001 serves as request code, setting it apart from
 * the other lists' 10002 to 10005.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

 class OpenLikeList1Listener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    OpenLikeList1Listener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10001);
        intent.putStringArrayListExtra("list", activity.musicList);
        activity.startActivityForResult(intent, 10001);
    }
}
