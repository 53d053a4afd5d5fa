/*
 * Turns a toggled boolean preference into 0 or 1 on the settings fragment. When the device is
 * online it asks the fragment to save settings. When offline, nothing is sent and a network-error
 * toast is shown.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;

    SettingsPreferenceChangeListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A new value that is not a Boolean leaves the fragment untouched, but it is still
        // accepted by the return below.
        if (newValue instanceof Boolean) {
            if ((Boolean) newValue) {
                this.settingsFragment.preferenceValue = 1;
            } else {
                this.settingsFragment.preferenceValue = 0;
            }

            if (App.getInstance().isConnected()) {
                this.settingsFragment.saveSettings();
            } else {
                // Offline, nothing is sent to the server.
                Toast.makeText(this.settingsFragment.getActivity().getApplicationContext(), this.settingsFragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            }
        }

        // Returning true lets the preference keep its new value even when no request was made
        // because the device was offline.
        return true;
    }
}
