/*
 * When the bound view is clicked, closes the AlertDialog passed in at construction and does
 * nothing else.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements
		View.OnClickListener {
	final PeopleNearbyFragment peopleNearbyFragment;
	final AlertDialog dialog;
	DismissClickListener(PeopleNearbyFragment peopleNearbyFragment, AlertDialog dialog) {
		this.peopleNearbyFragment = peopleNearbyFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
