/*
 * Moves the registration pager back one page, then has RegisterActivity update its controls to
 * match the new page.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class RegisterPrevClickListener implements
		View.OnClickListener {
	final RegisterActivity registerActivity;
	RegisterPrevClickListener (RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		// show previous screen
		registerActivity.viewPager.setCurrentItem(registerActivity.viewPager.getCurrentItem() - 1);
		registerActivity.updateControls();
	}
}
