/*
 * Opens the about-me editor with the profile's current about-me text and waits for its result.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class ProfileSettingAboutMeClickListener implements View.OnClickListener {
    private final ProfileSettingActivity profileActivity;

    ProfileSettingAboutMeClickListener(ProfileSettingActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profileActivity, EditAboutMeActivity.class);
        intent.putExtra("str", profileActivity.aboutMeText.getText());
        // The request code 10007 lets ProfileSettingActivity recognise this editor's result.
        profileActivity.startActivityForResult(intent, 10007);
    }
}
