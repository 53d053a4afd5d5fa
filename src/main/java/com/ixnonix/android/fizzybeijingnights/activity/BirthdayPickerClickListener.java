/*
 * Opens a year-month-day picker when its view is clicked, styled from app strings and colours. The
 * chosen date goes to a BirthdayPickListener, which reaches the activity through this listener.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;

class BirthdayPickerClickListener implements View.OnClickListener {
	/**
	 * BirthdayPickListener reads formatYear, ageText and ageValue through this field.
	 */
	final ProfileSettingActivity_Original activity;
	
	BirthdayPickerClickListener(ProfileSettingActivity_Original activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimePickerView.Builder builder = new TimePickerView.Builder(activity, new BirthdayPickListener(this));
    	builder.setType(TimePickerView.Type.YEAR_MONTH_DAY);
    	builder.setCancelText(activity.getString(R.string.cancel));
    	builder.setSubmitText(activity.getString(R.string.sure));
    	builder.setContentSize(20);
    	builder.setTitleSize(20);
    	builder.setOutSideCancelable(true);
    	// Cyclic wheels wrap around, so scrolling past the last month or day comes back to the
    	// first.
    	builder.isCyclic(true);
    	builder.setTextColorCenter(0xFF000000);
    	builder.setTitleColor(0xFF000000);
    	builder.setSubmitColor(activity.getResources().getColor(R.color.appcolor));
    	builder.setCancelColor(activity.getResources().getColor(R.color.appcolor));
    	builder.isCenterLabel(false);
    	TimePickerView picker = builder.build();
    	// A Calendar holding the current time is passed in before show() is called.
    	Calendar calendar = Calendar.getInstance();    	
    	picker.setDate(calendar);
    	picker.show();
	}

}
