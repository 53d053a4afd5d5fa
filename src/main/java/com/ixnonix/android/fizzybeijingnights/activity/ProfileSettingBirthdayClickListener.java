/*
 * Shows a year-month-day date picker for ProfileSettingActivity when the birthday field is tapped.
 * The builder is styled with app colours and resource button labels, then built, preset to today
 * and shown. The chosen date goes to ProfileSettingBirthdayPickListener, which reaches the
 * activity through this listener's activity field.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

/**
 * birthday picker click listener
 */

class ProfileSettingBirthdayClickListener implements View.OnClickListener {
    /**
     * Builds and shows the birthday picker.
     */
    final ProfileSettingActivity activity;
    ProfileSettingBirthdayClickListener(ProfileSettingActivity a) {this.activity = a;}
    @Override
    public void onClick(View view) {
        // ProfileSettingBirthdayPickListener gets this listener so it can reach the activity through it.
        TimePickerView.Builder picker = new TimePickerView.Builder(activity, new ProfileSettingBirthdayPickListener(this));

        picker.setType(TimePickerView.Type.YEAR_MONTH_DAY);
        // Button labels come from string resources, so they follow the app's language.
        picker.setCancelText(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.cancel));
        picker.setSubmitText(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.sure));


        picker.setContentSize(20);

        picker.setTitleSize(20);

       picker.setOutSideCancelable(true);
        // isCyclic lets the year, month and day wheels wrap around at their ends.
        picker.isCyclic(true);

        picker.setTextColorCenter(Color.BLACK);
        picker.setTitleColor(Color.BLACK);

        picker.setSubmitColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));
        picker.setCancelColor(activity.getResources().getColor(com.ixnonix.fizzybeijingnights.android.R.color.appcolor));

        picker.isCenterLabel(false);

        // Configuration must come before this build call, since the later setters act on the
        // builder.
        TimePickerView pickerView = picker.build();

        //init picker time
        pickerView.setDate(Calendar.getInstance());

        // Shows the picker built above. Nothing is stored until a date is confirmed and the select
        // listener runs.
        pickerView.show();

    }
}
