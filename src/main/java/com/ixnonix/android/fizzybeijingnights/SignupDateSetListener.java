/*
 * Date-picker callback that stores the chosen birth date on SignupFragment and hands the computed
 * age to updateAge, which signup later checks against 18.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Keeps the picked birth date and gives the form the age in full years on this day.
 */
class SignupDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SignupFragment fragment;

    SignupDateSetListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is zero-based, like Calendar.MONTH, which the comparison below and the month + 1
        // in updateAge depend on.
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        Calendar today = Calendar.getInstance();
        // The age starts as the year gap and drops by one while this year's birthday is still
        // ahead. For example, a gap of 24 with today in month 2, day 10 and a birth date in month
        // 2, day 15 gives 23.
        int age = today.get(Calendar.YEAR) - year;
        if (today.get(Calendar.MONTH) < month
                || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        fragment.updateAge(age);
    }
}
