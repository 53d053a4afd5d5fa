/*
 * Opens ChooseLikeActivity for the movie list of ProfileSettingActivity_Original, passing type
 * 10002 and the current movieList. The same 10002 serves as request code, setting it apart from
 * the other like-list codes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeList2Listener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    OpenLikeList2Listener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10002);
        intent.putStringArrayListExtra("list", activity.movieList);
        activity.startActivityForResult(intent, 10002);
    }
}
