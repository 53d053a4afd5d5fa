/*
 * Click handler for the "you like" row: it opens the form's single-choice list with the current
 * youLike checked, and a tap stores the new index and closes the list.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsYouLikeClickListener implements View.OnClickListener {

    AccountSettingsYouLikeClickListener(AccountSettingsFragment a) {
        accountSettingsFragment = a;
    }

    private AccountSettingsFragment accountSettingsFragment;

    @Override
    public void onClick(View v) {
        accountSettingsFragment.selectYouLike(accountSettingsFragment.youLike);
    }
}
