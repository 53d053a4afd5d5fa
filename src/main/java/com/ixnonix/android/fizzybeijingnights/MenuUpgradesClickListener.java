/*
 * Menu click handler that starts UpgradesActivity from the menu fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class MenuUpgradesClickListener implements View.OnClickListener {
	private final MenuFragment fragment;

	MenuUpgradesClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UpgradesActivity.class);
		fragment.startActivity(intent);
	}
}
