package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Color;
import android.view.View;

import java.util.Calendar;

/**
 * birthday picker click listener
 */

class BirthdayPickerClickListener2 implements View.OnClickListener {
    /**
     * Builds and shows the birthday picker.
     */
    final ProfileSettingActivity activity;
    BirthdayPickerClickListener2(ProfileSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View view) {
        // BirthdayPickListener2 gets this listener so it can reach the activity through it.
        c.b.a.h.a_2 picker = new c.b.a.h.a_2(activity, new BirthdayPickListener2(this));

        picker.a(c.b.a.h.c_2.YEAR_MONTH_DAY);
        picker.a(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.cancel));
        picker.b(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.sure));


        picker.b(20);

        picker.f(20);

       picker.c(true);
        picker.b(true);

        picker.d(Color.BLACK);
        picker.e(Color.BLACK);

        picker.c(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));
        picker.a(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));

        picker.a(false);

        // Configuration must come before this build call, since the later setters act on the
        // builder.
        c.b.a.h pickerView = picker.a();

        //init picker time
        pickerView.a(Calendar.getInstance());

        pickerView.l();

    }
}
