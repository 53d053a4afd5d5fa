/*
 * Receives a date from the birth-date picker, stores year, month and day on the form exactly as
 * given, and writes a readable label into the form's birth-date row.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixnonix.fizzybeijingnights.android.R;

class AccountSettingsBirthDateSetListener implements DatePickerDialog.OnDateSetListener {


    AccountSettingsBirthDateSetListener(AccountSettingsFragment s) {
        accountSettingsFragment = s;
    }

    private AccountSettingsFragment accountSettingsFragment;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // store the data in one string and set it to text
        accountSettingsFragment.year =  year;
        accountSettingsFragment.month =  month;
        accountSettingsFragment.day =  day;

        // The picker's month is zero-based and is stored that way for saving; only the label adds
        // one, so a picked month 5 shows as 6.
        month = month + 1;
        // The label reads day/month/year after the localized prefix, for example "7/6/1990".
        String date = accountSettingsFragment.getString(R.string.action_select_birth) + ": " + day + "/" + month + "/" + year;
        accountSettingsFragment.birthDateView.setText(date);


    }

}
