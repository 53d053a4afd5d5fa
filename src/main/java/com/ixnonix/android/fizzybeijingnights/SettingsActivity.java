/*
 * Supplies SettingsHostActivity with the title and the framework preference fragment for the
 * settings list; the host adds the fragment only on first creation.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The settings list (SettingsFragment), opened from the menu tab.
 */
public class SettingsActivity extends SettingsHostActivity {

    @Override
    protected int titleId() {
        return R.string.settings_title;
    }

    @Override
    protected android.app.Fragment newPreferenceFragment() {
        return new SettingsFragment();
    }
}
