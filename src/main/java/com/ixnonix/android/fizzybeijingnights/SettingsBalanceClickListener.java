package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

/**
 * Callback to handle onPreferenceClick event for the balance preference
 */
class SettingsBalanceClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SettingsBalanceClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts balance activity
     *
     * @param preference
     * @return true
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(),  BalanceActivity.class);
        fragment.startActivity(intent);
        return true;
    }
}
