/*
 * Click handler that reopens the account settings option dialog for whichever option the fragment
 * currently holds in currentOption.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsActionListener implements View.OnClickListener {
    final AccountSettingsFragment fragment;

    AccountSettingsActionListener(AccountSettingsFragment accountSettingsFragment) {
        fragment = accountSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showOptionDialog(fragment.currentOption);
    }
}
