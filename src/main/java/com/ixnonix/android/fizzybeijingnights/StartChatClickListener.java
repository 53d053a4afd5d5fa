/*
 * Opens a chat with the people-nearby fragment's current profile. It packs that profile's id,
 * names, photo, FCM registration ids, state, verification and sex into an intent for ChatActivity,
 * starts it, then dismisses the dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class StartChatClickListener implements
		View.OnClickListener {
	final PeopleNearbyFragment peopleNearbyFragment;
	final AlertDialog dialog;
	StartChatClickListener(PeopleNearbyFragment peopleNearbyFragment, AlertDialog dialog) {
		this.peopleNearbyFragment =peopleNearbyFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(peopleNearbyFragment.getActivity(), ChatActivity.class);
		i.putExtra("chatId", 0);
		i.putExtra("profileId", peopleNearbyFragment.currentProfile.getId());
		i.putExtra("withProfile", peopleNearbyFragment.currentProfile.getFullname());
		i.putExtra("with_android_fcm_regId", peopleNearbyFragment.currentProfile.get_android_fcm_regId());
		i.putExtra("with_ios_fcm_regId", peopleNearbyFragment.currentProfile.get_iOS_fcm_regId());
		i.putExtra("with_user_username", peopleNearbyFragment.currentProfile.getUsername());
		// withProfile and with_user_fullname both carry the full name, under separate keys.
		i.putExtra("with_user_fullname", peopleNearbyFragment.currentProfile.getFullname());
		i.putExtra("with_user_photo_url", peopleNearbyFragment.currentProfile.getNormalPhotoUrl());
		i.putExtra("with_user_state", peopleNearbyFragment.currentProfile.getState());
		i.putExtra("with_user_verified", peopleNearbyFragment.currentProfile.getVerify());
		// Sex is sent as a String, so the receiving side must read it with getStringExtra rather
		// than as a number.
		i.putExtra("sex", String.valueOf(peopleNearbyFragment.currentProfile.getSex()));

		peopleNearbyFragment.startActivity(i);
		dialog.dismiss();
	}
}
