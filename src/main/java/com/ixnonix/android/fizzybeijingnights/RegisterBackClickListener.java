/*
 * Passes a register page's back click to the activity the adapter holds, which shows the previous
 * page.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final RegisterActivity.MyViewPagerAdapter adapter;

	RegisterBackClickListener(RegisterActivity.MyViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.registerActivity.showPreviousPage();
	}

}
