/*
 * On click, opens a date picker seeded with the signup fragment's year, month and day, and reports
 * the chosen date through the fragment's dateSetListener.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class DatePickerClickListener implements
		View.OnClickListener {
	final SignupFragment signupFragment;
	DatePickerClickListener(SignupFragment signupFragment) {
		this.signupFragment = signupFragment;
	}

	@Override
	public void onClick(View v) {
		DatePickerDialog dialog = new DatePickerDialog(signupFragment.getActivity(), signupFragment.dateSetListener, signupFragment.year, signupFragment.month, signupFragment.day);
		// The maximum is set to the current time, so no future date can be picked.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
	}
}
