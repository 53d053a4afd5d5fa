package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;

class BirthdayPickerClickListener implements View.OnClickListener {
	final ProfileSettingActivity_Original activity;
	
	BirthdayPickerClickListener(ProfileSettingActivity_Original activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new picker, with a BirthdayPickListener bound to this listener as
		// its callback.
		c.b.a.h.a_2 builder = new c.b.a.h.a_2(activity, new BirthdayPickListener(this));
    	builder.a(c.b.a.h.c_2.YEAR_MONTH_DAY);
    	builder.a(activity.getString(R.string.cancel));
    	builder.b(activity.getString(R.string.sure));
    	builder.b(20);
    	builder.f(20);
    	builder.c(true);
    	builder.b(true);
    	// 0xFF000000 is opaque black in ARGB.
    	builder.d(0xFF000000);
    	builder.e(0xFF000000);
    	builder.c(activity.getResources().getColor(R.color.appcolor));
    	builder.a(activity.getResources().getColor(R.color.appcolor));
    	builder.a(false);
    	c.b.a.h picker = builder.a();
    	// A Calendar holding the current time is passed in before l() is called.
    	Calendar calendar = Calendar.getInstance();    	
    	picker.a(calendar);
    	picker.l();
	}

}
