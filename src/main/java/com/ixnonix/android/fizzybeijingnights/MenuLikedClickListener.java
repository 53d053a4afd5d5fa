/*
 * Menu click handler that opens LikedActivity for the signed-in account.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class MenuLikedClickListener implements View.OnClickListener {
	private final MenuFragment fragment;

	MenuLikedClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LikedActivity.class);
		// The current account id is passed as "itemId", so the screen lists this user's own likes.
		intent.putExtra("itemId", App.getInstance().getId());
		fragment.startActivity(intent);
	}
}
