/*
 * Opens ChooseLikeActivity for the job kind with the activity's current job list preselected.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the job chooser (type 10006, one choice) for ProfileSettingActivity_corp.
 */
class ProfileCorpChooseLikeListener implements View.OnClickListener {
    final ProfileSettingActivity_corp activity;

    ProfileCorpChooseLikeListener(ProfileSettingActivity_corp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseLikeActivity.class);
        intent.putExtra("type", 10006);
        // A null jobList is accepted, and ChooseLikeActivity then starts with nothing selected.
        intent.putStringArrayListExtra("list", activity.jobList);
        // Request code 10006 is the same value the chooser uses as its result code for this kind.
        activity.startActivityForResult(intent, 10006);
    }
}
