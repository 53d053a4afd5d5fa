package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsClickListener4 implements View.OnClickListener {
    final AccountSettingsFragment accountFragment;

    AccountSettingsClickListener4(AccountSettingsFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Toggles whichever option the fragment has selected at click time.
        this.accountFragment.toggleOption(this.accountFragment.selectedOption);
    }
}
