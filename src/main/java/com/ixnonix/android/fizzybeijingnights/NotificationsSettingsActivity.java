/*
 * Supplies SettingsHostActivity with the screen's title string and a new
 * NotificationsSettingsFragment to host as its preference fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The push-notification switches (NotificationsSettingsFragment).
 */
public class NotificationsSettingsActivity extends SettingsHostActivity {

    @Override
    protected int titleId() {
        return R.string.settings_notifications;
    }

    @Override
    protected android.app.Fragment newPreferenceFragment() {
        return new NotificationsSettingsFragment();
    }
}
