/*
 * Click handler for the age row: it opens the form's number picker at currentValue, which
 * updateViews keeps equal to age.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsAgeClickListener implements View.OnClickListener {
    final AccountSettingsFragment fragment;

    AccountSettingsAgeClickListener(AccountSettingsFragment accountSettingsFragment) {
        fragment = accountSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        // currentValue is read at click time, not when the listener is created.
        fragment.showValueDialog(fragment.currentValue);
    }
}
