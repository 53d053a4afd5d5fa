/*
 * Bottom-dialog listener for the user details screen: option one reports the shown profile with
 * type 2, option two adds the user to the blacklist, and options three and four do nothing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

class ReportBlockCallback implements com.ixnonix.android.fizzybeijingnights.view.BottomDialog.BottomDialogListener {

	ReportBlockCallback(UserDetailsActicity userdetailsacticity) {
		activity = userdetailsacticity;
	}

	final UserDetailsActicity activity;

	@Override
	public void onOneClick() {
		activity.reportProfile(activity.profile.getId(), 2);
	}

	@Override
	public void onTwoClick() {
		activity.addToBlacklist();
	}

	@Override
	public void onThreeClick() {}

	@Override
	public void onFourClick() {}
}
