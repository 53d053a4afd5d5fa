/*
 * Click handler that opens ChooseLikeActivity for the book list. It passes the activity's current
 * bookList and the type value 10004. The same number is also the request code given to
 * startActivityForResult.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeChooserF implements View.OnClickListener {

    private final ProfileSettingActivity_corp activity;

    OpenLikeChooserF(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent listIntent = new Intent(activity, ChooseLikeActivity.class);
        listIntent.putExtra("type", 10004);
        listIntent.putStringArrayListExtra("list", activity.bookList);
        activity.startActivityForResult(listIntent, 10004);
    }
}
