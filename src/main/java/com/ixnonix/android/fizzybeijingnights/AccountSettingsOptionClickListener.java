/*
 * Click handler that asks the account settings fragment to show its orientation dialog, passing
 * back the fragment's own current orientation option.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class AccountSettingsOptionClickListener implements View.OnClickListener {
    final AccountSettingsFragment fragment;

    AccountSettingsOptionClickListener(AccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showOrientationDialog(fragment.orientationOption);
    }
}
