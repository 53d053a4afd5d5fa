/*
 * Opens the like chooser with type 10002 and the activity's movieList as the "list" extra, asking
 * for a result.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenSecondChooseLikeListener implements View.OnClickListener {
    final ProfileSettingActivity activity;
    OpenSecondChooseLikeListener(ProfileSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ChooseLikeActivity.class);
        intent.putExtra("type",10002);
        intent.putStringArrayListExtra("list",this.activity.movieList);
        // The request code repeats the type 10002, which sets this request apart from the other
        // chooser openers, which use 10001, 10003 and 10004.
        this.activity.startActivityForResult(intent,10002);
    }
}
