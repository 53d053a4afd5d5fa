/*
 * Opens ChooseLikeActivity for the sport list of ProfileSettingActivity_Original, passing type
 * 10003 and the current sportList. The same 10003 serves as request code, setting it apart from
 * the other like-list codes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeList3Listener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    OpenLikeList3Listener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10003);
        intent.putStringArrayListExtra("list", activity.sportList);
        activity.startActivityForResult(intent, 10003);
    }
}
