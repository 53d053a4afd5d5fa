/*
 * Opens ChooseLikeActivity for the book list of ProfileSettingActivity_Original, passing type
 * 10004 and the current bookList. The same 10004 serves as request code, setting it apart from the
 * other like-list codes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeList4Listener implements View.OnClickListener {
    final ProfileSettingActivity_Original activity;

    OpenLikeList4Listener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10004);
        intent.putStringArrayListExtra("list", activity.bookList);
        activity.startActivityForResult(intent, 10004);
    }
}
