/*
 * Menu click handler that starts SettingsActivity from the menu fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class MenuSettingsClickListener implements View.OnClickListener {
	private final MenuFragment fragment;

	MenuSettingsClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SettingsActivity.class);
		fragment.startActivity(intent);
	}
}
