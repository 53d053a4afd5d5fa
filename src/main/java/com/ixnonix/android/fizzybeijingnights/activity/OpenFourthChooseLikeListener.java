/*
 * Opens the like chooser with type 10004 and the activity's bookList as the "list" extra, asking
 * for a result.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenFourthChooseLikeListener implements View.OnClickListener {
    final ProfileSettingActivity activity;
    OpenFourthChooseLikeListener(ProfileSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type",10004);
        intent.putStringArrayListExtra("list",activity.bookList);
        // The request code repeats the type 10004, which sets this request apart from the other
        // chooser openers, which use 10001 to 10003.
        activity.startActivityForResult(intent,10004);
    }
}
