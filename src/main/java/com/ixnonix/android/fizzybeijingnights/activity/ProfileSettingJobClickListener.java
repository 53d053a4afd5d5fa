/*
 * Opens ChooseLikeActivity from ProfileSettingActivity with the current job list. The picked
 * result returns to the activity under request code 10006.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

//choose on clicked

class ProfileSettingJobClickListener implements View.OnClickListener{
    /**
     * Opens the job chooser.
     */
    final ProfileSettingActivity activity;

    ProfileSettingJobClickListener(ProfileSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View v) {
        // This builds the same intent as ProfileOriginalJobClickListener, but for
        // ProfileSettingActivity.
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        // 10006 is both the type extra and the request code. The result handler must match it.
        intent.putExtra("type", 10006);
        // Passes the current jobList to the chooser.
        intent.putStringArrayListExtra("list", activity.jobList);
        activity.startActivityForResult(intent, 10006);
    }
}
