/*
 * Hosts the account details form and carries each picker dialog's result into it. HostActivity
 * builds the screen from titleId and newFragment, and form() then finds that fragment by its
 * container id whenever a dialog reports. Every callback ignores negative values, writes the
 * chosen index into the matching form field and calls updateViews so the labels are redrawn from
 * the fields. The form must already sit in R.id.container_body when a dialog reports, because
 * form() casts whatever fragment it finds there.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.dialogs.AlcoholViewsSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.GenderSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.ImportantInOthersSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PersonalPrioritySelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.SexOrientationSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.SmokingViewsSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.WorldViewSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.YouLookingSelectDialog;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The account details form (AccountSettingsFragment), opened from the settings list. The picker
 * dialogs report to this activity, which hands the choice to the form.
 */
public class AccountSettingsActivity extends HostActivity implements
        ImportantInOthersSelectDialog.ImportantSelectListener, YouLookingSelectDialog.YouLookingChoiceListener,
        GenderSelectDialog.OnGenderSelectListener, SexOrientationSelectDialog.OnSexOrientationSelectListener,
        WorldViewSelectDialog.OnWorldViewSelectListener, PersonalPrioritySelectDialog.OnPersonalPrioritySelectListener,
        SmokingViewsSelectDialog.OnSmokingViewsSelectListener, AlcoholViewsSelectDialog.OnAlcoholViewsSelectListener {

    @Override
    protected int titleId() {
        return R.string.settings_account_details;
    }

    @Override
    protected Fragment newFragment() {
        return new AccountSettingsFragment();
    }

    AccountSettingsFragment form() {
        // The fragment is looked up on every call instead of being cached, so a form recreated by
        // the fragment manager is still the one that gets updated.
        return (AccountSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Override
    public void onSelect(int selected) {
        // A negative value is dropped, which leaves the form's field and labels as they were; the
        // other callbacks below apply the same rule.
        if (selected >= 0) {
            form().importantInOthers = selected;
            form().updateViews();
        }
    }

    @Override
    public void onItemChosen(int index) {
        if (index >= 0) {
            form().youLooking = index;
            form().updateViews();
        }
    }

    @Override
    public void onGenderSelect(int gender) {
        if (gender >= 0) {
            // sex is the value that gets saved, and genderOption is the index the gender dialog
            // opens on next time, so both take the same choice.
            form().sex = form().genderOption = gender;
            form().updateViews();
        }
    }

    @Override
    public void onSexOrientationChanged(int sexOrientation) {
        if (sexOrientation >= 0) {
            // orientationOption indexes the four-entry orientations() array and stays one below
            // sexOrientation, which is the saved value; a report of 3 stores 3 and shows
            // orientations()[2].
            form().orientationOption = sexOrientation - 1;
            form().sexOrientation = sexOrientation;
            form().updateViews();
        }
    }

    @Override
    public void onWorldViewChanged(int worldView) {
        if (worldView >= 0) {
            form().worldView = worldView;
            form().updateViews();
        }
    }

    @Override
    public void onPersonalPrioritySelect(int personalPriority) {
        if (personalPriority >= 0) {
            form().personalPriority = personalPriority;
            form().updateViews();
        }
    }

    @Override
    public void onSmokingViewsChanged(int smokingViews) {
        if (smokingViews >= 0) {
            form().viewsOnSmoking = smokingViews;
            form().updateViews();
        }
    }

    @Override
    public void onAlcoholViewsSelect(int alcoholViews) {
        if (alcoholViews >= 0) {
            form().viewsOnAlcohol = alcoholViews;
            form().updateViews();
        }
    }
}
