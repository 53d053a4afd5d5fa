/*
 * Starts EditAboutMeActivity with the current About Me text of ProfileSettingActivity_Original and
 * waits for its result under request code 10007.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

//about me on clicked listener

class ProfileOriginalAboutMeClickListener implements View.OnClickListener {

    /**
     * Opens the About Me editor.
     */
    final ProfileSettingActivity_Original activity;

    ProfileOriginalAboutMeClickListener (ProfileSettingActivity_Original a) { this.activity = a;}
    @Override
    public void onClick(View v) {
        // The activity is both the intent's context and the caller of startActivityForResult, so
        // the result returns to that activity.
        Intent intent = new Intent(activity, EditAboutMeActivity.class);
        // The text goes as a CharSequence, so the receiver reads it with getCharSequenceExtra.
        intent.putExtra("str", activity.aboutMeText.getText());
        // The activity's result handling must check for request code 10007.
        activity.startActivityForResult(intent, 10007);
    }
}
