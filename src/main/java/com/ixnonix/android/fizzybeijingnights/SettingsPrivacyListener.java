/*
 * Preference listener that stores a boolean privacy switch in the app's settings and saves it
 * immediately.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;

import com.ixnonix.android.fizzybeijingnights.app.App;

class SettingsPrivacyListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment fragment;

    SettingsPrivacyListener(SettingsFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {

        if( value instanceof Boolean) {

            boolean status = (boolean)value;

            if (status) {
                App.getInstance().setSettingEnabled(true);
            } else {
                App.getInstance().setSettingEnabled(false);
            }

            App.getInstance().saveData();

        }

        // Returning true lets the preference keep its new value. Non-boolean values are accepted
        // but not stored in the app settings.
        return true;

    }

}
