/*
 * Click handler for the show-birthday row: since selectedOption mirrors allowShowMyBirthday, each
 * click flips the flag between 1 and 0 and redraws the labels.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsShowBirthdayClickListener implements View.OnClickListener {
    final AccountSettingsFragment accountFragment;

    AccountSettingsShowBirthdayClickListener(AccountSettingsFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Toggles whichever option the fragment has selected at click time.
        this.accountFragment.toggleOption(this.accountFragment.selectedOption);
    }
}
