/*
 * Preference click handler that asks for logout confirmation in a cancelable dialog. The yes and
 * no buttons are handled by separate listeners, each built with a reference to this one.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.preference.Preference;

import com.ixnonix.fizzybeijingnights.android.R;

class SettingsLogoutClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SettingsLogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getText(R.string.action_logout));
        builder.setMessage(fragment.getText(R.string.msg_action_logout));
        // Because the dialog is cancelable, the back key closes it without running either button
        // listener.
        builder.setCancelable(true);
        builder.setNegativeButton(fragment.getText(R.string.action_no),  new SettingsLogoutCancelListener(this));
        builder.setPositiveButton(fragment.getText(R.string.action_yes), new SettingsLogoutConfirmListener(this));
        builder.show();
        // Returning true marks the preference click as consumed.
        return true;
    }
}
