/*
 * Opens the like chooser with type 10001 and the activity's musicList as the "list" extra, asking
 * for a result.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenFirstChooseLikeListener implements View.OnClickListener {
    final ProfileSettingActivity activity;
    OpenFirstChooseLikeListener(ProfileSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ChooseLikeActivity.class);
        intent.putExtra("type",10001);
        intent.putStringArrayListExtra("list",this.activity.musicList);
        // The request code repeats the type 10001, which sets this request apart from the other
        // chooser openers, which use 10002 to 10004.
        this.activity.startActivityForResult(intent,10001);
    }
}
