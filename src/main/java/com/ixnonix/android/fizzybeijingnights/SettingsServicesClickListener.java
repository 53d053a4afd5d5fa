/*
 * A preference click opens the services screen. Returning true tells the preference framework that
 * the click was handled.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

class SettingsServicesClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settingsFragment;

    SettingsServicesClickListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.settingsFragment.getActivity(), ServicesActivity.class);
        this.settingsFragment.startActivity(intent);
        return true;
    }
}
