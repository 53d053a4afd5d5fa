/*
 * Decides what happens when the chat button on a profile is tapped. The user's account must be
 * moderated, then be pro or have free messages left. Next, the profile must accept messages or be
 * a friend, and finally it must not be in the blacklist. Only then is the chat screen opened with
 * the other user's details. Each failed check shows its own toast, except an unmoderated account,
 * which gets a cancelable alert dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileChatClickListener implements View.OnClickListener {
    final ProfileFragment profileFragment;

    ProfileChatClickListener(ProfileFragment fragment) {
        this.profileFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A moderation value of 0 skips every other check and falls through to the dialog at the
        // end.
        if (App.getInstance().getModerated() != 0) {
            // The message quota is checked before any profile rule, so a user with no free
            // messages sees the pro-mode alert even for a friend.
            if (!App.getInstance().isPro() && App.getInstance().getFreeMessagesCount() <= 0) {
                Toast.makeText(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.msg_pro_mode_alert), Toast.LENGTH_LONG).show();
            } else if (this.profileFragment.profile.getAllowMessages() != 0 || this.profileFragment.profile.isFriend()) {
                if (!this.profileFragment.profile.isInBlackList()) {
                    Intent intent = new Intent(this.profileFragment.getActivity(), ChatActivity.class);
                    // chatId is always passed as 0 from this screen. The following extras copy the
                    // other user's id, names, photo URL, state, verification flag and both FCM
                    // registration ids.
                    intent.putExtra("chatId", 0);
                    intent.putExtra("profileId", this.profileFragment.profile.getId());
                    intent.putExtra("withProfile", this.profileFragment.profile.getFullname());
                    intent.putExtra("with_android_fcm_regId", this.profileFragment.profile.get_android_fcm_regId());
                    intent.putExtra("with_ios_fcm_regId", this.profileFragment.profile.get_iOS_fcm_regId());
                    intent.putExtra("with_user_username", this.profileFragment.profile.getUsername());
                    intent.putExtra("with_user_fullname", this.profileFragment.profile.getFullname());
                    intent.putExtra("with_user_photo_url", this.profileFragment.profile.getNormalPhotoUrl());
                    intent.putExtra("with_user_state", this.profileFragment.profile.getState());
                    intent.putExtra("with_user_verified", this.profileFragment.profile.getVerify());
                    // The chat screen is started for a result with request code 7, so the fragment
                    // receives its outcome under that code.
                    this.profileFragment.startActivityForResult(intent, 7);
                } else {
                    Toast.makeText(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.error_action), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.profileFragment.getActivity(), this.profileFragment.getString(R.string.error_no_friend), Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.profileFragment.getActivity());
            builder.setTitle(this.profileFragment.getText(R.string.dlg_moderation_title));
            builder.setMessage(this.profileFragment.getText(R.string.msg_account_not_moderated));
            builder.setCancelable(true);
            // The only button is a negative OK button, which cancels the dialog through
            // CancelDialogClickListener.
            builder.setNegativeButton(this.profileFragment.getText(R.string.action_ok), new CancelDialogClickListener(this));
            builder.show();
        }

    }
}
