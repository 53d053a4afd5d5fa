/*
 * Preference listener for a settings switch: it stores the choice as 1 or 0 in the fragment and
 * sends it with saveSettings, or shows a network error toast when there is no connection.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class SettingsToggleListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment fragment;

    SettingsToggleListener(SettingsFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {

        if(value instanceof Boolean) {

            boolean status = (boolean)value;

            if(status) {
                fragment.toggleValue = 1;
            } else {
                fragment.toggleValue = 0;
            }

            // When offline, the switch still shows the new value because true is returned. Nothing
            // is sent, and toggleValue holds the choice only in the fragment.
            if(App.getInstance().isConnected()) {
                fragment.saveSettings();
            } else {
                Toast.makeText(fragment.getActivity().getApplicationContext(),
                        fragment.getText(R.string.msg_network_error),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }

        return true;

    }

}
