/*
 * Turns the online-status privacy switch into the fragment's allowShowOnline flag (1 or 0) and
 * saves the settings when online. When offline it shows a network-error toast instead of saving.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.preference.Preference;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class PrivacyOnlineChangeListener implements Preference.OnPreferenceChangeListener {
	private final PrivacySettingsFragment fragment;

	PrivacyOnlineChangeListener(PrivacySettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Non-Boolean values are ignored, but true is still returned below.
		if (newValue instanceof Boolean) {
			boolean showOnline = (boolean) newValue;
			if (showOnline)
				fragment.allowShowOnline = 1;
			else
				fragment.allowShowOnline = 0;

			if (App.getInstance().isConnected())
				fragment.saveSettings();
			else
				Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
		}
		// Returning true lets the preference keep its new value even when offline, when
		// saveSettings was not called.
		return true;
	}
}
