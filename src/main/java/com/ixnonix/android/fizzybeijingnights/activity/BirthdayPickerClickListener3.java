package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Color;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;

/**
 * Opens the birthday picker for ProfileSettingActivity_corp.
 */
class BirthdayPickerClickListener3 implements View.OnClickListener {

    final ProfileSettingActivity_corp activity;

    BirthdayPickerClickListener3(ProfileSettingActivity_corp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new listener and picker that opens on today's date. The chosen date
        // goes to BirthdayPickedListener, which rejects ages under 18 and otherwise writes the age
        // into this activity.
        c.b.a.h.b_2 listener = new BirthdayPickedListener(this);

        // Initiating builder for Date Picker
        c.b.a.h.a_2 dp = new c.b.a.h.a_2(activity, listener);

        // Setting date picker type
        dp.a(c.b.a.h.c_2.YEAR_MONTH_DAY);
        // Text for cancel button
        dp.a(activity.getString(R.string.cancel));
        // Text for done button
        dp.b(activity.getString(R.string.sure));
        dp.b(20);
        dp.f(20);
        dp.c(true);
        dp.b(true);
        dp.d(Color.BLACK);
        dp.e(Color.BLACK);
        dp.c(activity.getResources().getColor(R.color.appcolor));
        dp.a(activity.getResources().getColor(R.color.appcolor));
        dp.a(false);

        // Building date picker from set data
        c.b.a.h dp1 = dp.a();
        // Setting current date
        dp1.a(Calendar.getInstance());
        // Showing date picker on screen
        dp1.l();
    }

}
