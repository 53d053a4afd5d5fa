package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.dialogs.ImportantInOthersSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.YouLookingSelectDialog;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The account details form (AccountSettingsFragment), opened from the settings list. The picker
 * dialogs report to this activity, which hands the choice to the form.
 */
public class AccountSettingsActivity extends SettingsHostActivity implements
        ImportantInOthersSelectDialog.ImportantSelectListener, YouLookingSelectDialog.YouLookingChoiceListener {

    @Override
    protected int titleId() {
        return R.string.settings_account_details;
    }

    @Override
    protected Fragment newFragment() {
        return new AccountSettingsFragment();
    }

    AccountSettingsFragment form() {
        return (AccountSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Override
    public void onSelect(int selected) {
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
}
