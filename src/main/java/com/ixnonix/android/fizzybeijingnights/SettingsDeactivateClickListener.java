/*
 * A preference click opens the account deactivation screen. Returning true tells the preference
 * framework that the click was handled.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

class SettingsDeactivateClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settingsFragment;

    SettingsDeactivateClickListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.settingsFragment.getActivity(), DeactivateActivity.class);
        this.settingsFragment.startActivity(intent);
        return true;
    }
}
