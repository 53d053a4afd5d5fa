/*
 * Builds and shows a year-month-day picker in the app colour each time the birthday field is
 * clicked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;

/**
 * Opens the birthday picker for ProfileSettingActivity_corp.
 */
class ProfileCorpBirthdayClickListener implements View.OnClickListener {

    final ProfileSettingActivity_corp activity;

    ProfileCorpBirthdayClickListener(ProfileSettingActivity_corp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new listener and picker that opens on today's date. The chosen date
        // goes to BirthdayPickedListener, which rejects ages under 18 and otherwise writes the age
        // into this activity.
        TimePickerView.OnTimeSelectListener listener = new BirthdayPickedListener(this);

        // Initiating builder for Date Picker
        TimePickerView.Builder dp = new TimePickerView.Builder(activity, listener);

        // Setting date picker type
        dp.setType(TimePickerView.Type.YEAR_MONTH_DAY);
        // Text for cancel button
        dp.setCancelText(activity.getString(R.string.cancel));
        // Text for done button
        dp.setSubmitText(activity.getString(R.string.sure));
        // Text and title size are fixed at 20, whatever the screen.
        dp.setContentSize(20);
        dp.setTitleSize(20);
        // Tapping outside the picker dismisses it without a date being chosen.
        dp.setOutSideCancelable(true);
        // The wheels wrap around, so scrolling past the last month returns to the first.
        dp.isCyclic(true);
        dp.setTextColorCenter(Color.BLACK);
        dp.setTitleColor(Color.BLACK);
        // Colours are resolved from resources on each click, so both buttons use R.color.appcolor.
        dp.setSubmitColor(activity.getResources().getColor(R.color.appcolor));
        dp.setCancelColor(activity.getResources().getColor(R.color.appcolor));
        dp.isCenterLabel(false);

        // Building date picker from set data
        TimePickerView dp1 = dp.build();
        // Setting current date
        dp1.setDate(Calendar.getInstance());
        // Showing date picker on screen
        dp1.show();
    }

}
