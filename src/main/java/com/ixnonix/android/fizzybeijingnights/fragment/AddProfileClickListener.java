/*
 * Click handler for the add-profile dialog. It starts ProfileSettingActivity using the dialog's
 * context, then dismisses the dialog, so the launch request is made before the dialog closes.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.ProfileSettingActivity;

class AddProfileClickListener implements View.OnClickListener {

    final DialogAddProfile profileDialog;

    AddProfileClickListener(DialogAddProfile profileDialog) {
        this.profileDialog = profileDialog;
    }

    @Override
    public void onClick(View view) {
        Intent settingIntent;
        settingIntent = new Intent(profileDialog.getContext(), ProfileSettingActivity.class);
        profileDialog.getContext().startActivity(settingIntent);
        profileDialog.dismiss();
    }
}
