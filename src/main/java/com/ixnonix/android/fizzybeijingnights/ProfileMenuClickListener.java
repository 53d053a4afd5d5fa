/*
 * Switches the main screen to the profile: it sets the toolbar title, hides the four other section
 * fragments and shows the profile fragment in one transaction, then closes the navigation drawer.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class ProfileMenuClickListener implements
		View.OnClickListener {
	final FizzyMainActivity activity;
	ProfileMenuClickListener (FizzyMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.toolbarTitle.setText(activity.getString(R.string.profile));
		// Hiding rather than replacing keeps each fragment alive for later switches.
		activity.getSupportFragmentManager().beginTransaction()
				.hide(activity.peopleNearbyFragment)
				.hide(activity.vipFragment)
				.hide(activity.dialogsFragment)
				.hide(activity.settingFragment)
				.show(activity.profileFragment)
				.commit();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
	}
}
