package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsClickListener2 implements View.OnClickListener {

    AccountSettingsClickListener2(AccountSettingsFragment a) {
        accountSettingsFragment = a;
    }

    private AccountSettingsFragment accountSettingsFragment;

    @Override
    public void onClick(View v) {
        accountSettingsFragment.selectYouLike(accountSettingsFragment.youLike);
    }
}
