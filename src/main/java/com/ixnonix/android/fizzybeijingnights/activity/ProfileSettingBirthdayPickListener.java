/*
 * Turns the picked birthday into an age in whole years. It stores that age on
 * ProfileSettingActivity, in both ageText and ageValue, and refuses ages under 18 with a notice
 * dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.util.TimeUtils;

import java.util.Date;

/**
 * birthday select listener
 */

class ProfileSettingBirthdayPickListener implements TimePickerView.OnTimeSelectListener {
    /**
     * Receives the date picked for the birthday.
     */
    final ProfileSettingBirthdayClickListener clickListener;
    ProfileSettingBirthdayPickListener(ProfileSettingBirthdayClickListener a) {clickListener = a;}
    @Override
    public void onTimeSelect(Date date, View v) {
        String dateStr = clickListener.activity.formatYear(date);
        String curYear = clickListener.activity.formatYear(new Date(System.currentTimeMillis()));
        // The age uses year numbers, less one while the birthday is still to come in the current
        // year. formatYear must return digits, or valueOf throws.
        int age = Integer.valueOf(curYear) - Integer.valueOf(dateStr);
        // Example: a birth year ten below the current year gives 10, then 9 while the birthday is
        // still ahead, and 9 leads to the dialog below.
        if (TimeUtils.birthdayToCome(date)) {
            age--;
        }
        // Under 18, the dialog shows and both the displayed age and ageValue stay unchanged.
        if(age < 18) {
            DialogNotify dialog = new DialogNotify(clickListener.activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.age18));
            dialog.show(clickListener.activity.getSupportFragmentManager(), "age18");
            return;
        }
        // The text view and ageValue are set together, so the shown age and the stored value stay
        // equal.
        clickListener.activity.ageText.setText("" + age);
        clickListener.activity.ageValue = "" + age;
    }
}
