/*
 * Settings host that gives SettingsHostActivity its title string and a fresh
 * PrivacySettingsFragment through two overrides.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The privacy switches (PrivacySettingsFragment), opened from the settings list.
 */
public class PrivacySettingsActivity extends SettingsHostActivity {

    @Override
    protected int titleId() {
        return R.string.settings_privacy;
    }

    @Override
    protected android.app.Fragment newPreferenceFragment() {
        return new PrivacySettingsFragment();
    }
}
