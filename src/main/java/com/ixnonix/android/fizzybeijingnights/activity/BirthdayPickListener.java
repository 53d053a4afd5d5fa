/*
 * Handles the date picked in the birthday picker: it works out a whole-year age from that date and
 * today, then either shows an under-18 notice dialog or writes the age into the profile screen's
 * age text and age field.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.util.TimeUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {
	final BirthdayPickerClickListener owner;
	
	BirthdayPickListener(BirthdayPickerClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTimeSelect(Date date, View v) {
		// Both years come from the activity's formatYear and are then parsed with Integer.valueOf,
		// so it must return digits only.
		String birthday = owner.activity.formatYear(date);
		String currentYear = owner.activity.formatYear(new Date(System.currentTimeMillis()));
		// The year numbers are compared, and one is taken off while the birthday is still to come
		// in the current year.
		int age = Integer.valueOf(currentYear) - Integer.valueOf(birthday);
		if (TimeUtils.birthdayToCome(date)) {
			age--;
		}
		// Example: a birth year 17 years back gives 17, or 16 while the birthday is still to come,
		// so the dialog shows and neither ageText nor ageValue changes.
		if (age < 18) {
			new DialogNotify(owner.activity.getString(R.string.age18)).show(owner.activity.getSupportFragmentManager(), "age18");
			return;
		}
		owner.activity.ageText.setText("" + age);
		owner.activity.ageValue = "" + age;
	}
}
