/*
 * Ties the gender row to the form; the chosen gender comes back through the host activity's
 * onGenderSelect, which updates genderOption for the next click.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsGenderClickListener implements View.OnClickListener {
    final AccountSettingsFragment fragment;

    AccountSettingsGenderClickListener(AccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the gender dialog, passing the fragment's current genderOption.
        fragment.showGenderDialog(fragment.genderOption);
    }
}
