/*
 * Click listener that moves the wizard forward. It reaches RegisterActivity through the pager
 * adapter and has the activity click its own Next button.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Next button of a registration page. Paging is left to the activity the adapter holds.
 */
class RegisterPageNextClickListener implements View.OnClickListener {
	final RegisterActivity.MyViewPagerAdapter adapter;

	RegisterPageNextClickListener(RegisterActivity.MyViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.registerActivity.showNextPage();
	}

}
