package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.util.TimeUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Date;

/**
 * Computes the age from the picked birthday; ages under 18 are rejected.
 */
class BirthdayPickedListener implements TimePickerView.OnTimeSelectListener {

    final ProfileCorpBirthdayClickListener owner;

    BirthdayPickedListener(ProfileCorpBirthdayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        String birthYear = owner.activity.formatYear(date);
        String currentYear = owner.activity.formatYear(new Date(System.currentTimeMillis()));
        // The years are compared, and one is taken off while the birthday is still to come in the
        // current year.
        int age = Integer.parseInt(currentYear) - Integer.parseInt(birthYear);
        if (TimeUtils.birthdayToCome(date)) {
            age--;
        }
        // An age under 18 only shows the notice, and ageText and ageValue keep their previous
        // values.
        if (age<18) {
            new DialogNotify(owner.activity.getString(R.string.age18)).show(owner.activity.getSupportFragmentManager(), "age18");
        } else {
            owner.activity.ageText.setText(""+age);
            owner.activity.ageValue = ""+age;
        }
    }

}
