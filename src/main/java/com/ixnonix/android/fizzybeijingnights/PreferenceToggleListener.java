/*
 * When a Boolean preference changes, sets NotificationsSettingsFragment's notifyValue to 1 for on
 * and 0 for off. It then saves the value if the device is online, and otherwise shows a
 * network-error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class PreferenceToggleListener implements Preference.OnPreferenceChangeListener {
    final NotificationsSettingsFragment fragment;

    PreferenceToggleListener(NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // A change whose value is not a Boolean skips both the field update and the save.
        if (newValue instanceof Boolean) {
            Boolean state = (Boolean) newValue;
            if (state) {
                fragment.notifyValue = 1;
            } else {
                fragment.notifyValue = 0;
            }

            if (App.getInstance().isConnected()) {
                fragment.saveNotifyValue();
            } else {
                Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            }

        }

        // The method returns true in every case, so the preference always keeps the new value,
        // whether or not the save ran.
        return true;

    }
}
