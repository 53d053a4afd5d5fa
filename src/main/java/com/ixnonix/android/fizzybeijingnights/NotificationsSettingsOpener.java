/*
 * Opens NotificationsSettingsActivity when the preference it is attached to is clicked.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

class NotificationsSettingsOpener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    NotificationsSettingsOpener(SettingsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(fragment.getActivity(), NotificationsSettingsActivity.class);
        fragment.startActivity(intent);

        // Returning true tells the preference framework that the click has been handled here.
        return true;
    }
}
