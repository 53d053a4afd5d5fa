/*
 * Handles the thanks preference by opening WebViewActivity on a fixed page, with the settings
 * string as the screen title.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

import com.ixnonix.fizzybeijingnights.android.R;

class ThanksPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settingsFragment;

    ThanksPreferenceClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        final Intent intent = new Intent(settingsFragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://api.app.example/api/v2/method/app.thanks.inc.php");
        intent.putExtra("title", settingsFragment.getText(R.string.settings_thanks));
        settingsFragment.startActivity(intent);

        // Returning true marks the click as handled.
        return true;
    }
}
