/*
 * Preference click handler that opens the change-password screen from the settings fragment and
 * returns true to mark the click as handled.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

class SettingsChangePasswordClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SettingsChangePasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(), ChangePasswordActivity.class);
        fragment.startActivity(intent);
        return true;
    }
}
