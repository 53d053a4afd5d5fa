/*
 * Reacts to the first privacy switch by storing its new state as 1 or 0 in the settings fragment.
 * When online, it then saves all privacy settings to the server; when offline, it shows a network
 * error toast instead.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class PrivacyFirstToggleListener implements Preference.OnPreferenceChangeListener {

    PrivacyFirstToggleListener(PrivacySettingsFragment a) {
        privacySettingsActivity = a;
    }

    private PrivacySettingsFragment privacySettingsActivity;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Values that are not Boolean are ignored, yet still accepted by the return below.
        if (newValue instanceof Boolean) {
            Boolean value = (Boolean) newValue;

            if(value) privacySettingsActivity.firstOptionValue = 1;  else  privacySettingsActivity.firstOptionValue = 0;

            if (App.getInstance().isConnected()) {

                privacySettingsActivity.saveSettings();

            } else {

                Toast.makeText(privacySettingsActivity.getActivity().getApplicationContext(), privacySettingsActivity.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();

            }
        }
        // Returning true lets the preference keep its new checked state even when the save was
        // skipped offline; firstOptionValue already holds the new value for the next save.
        return true;
    }
}
