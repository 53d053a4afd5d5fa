/*
 * Validates the recovery form on click. It stores the trimmed e-mail on the fragment, shows a
 * toast for an empty address or for no network, and otherwise calls sendRecovery.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class RecoveryButtonClickListener implements View.OnClickListener {
    final RecoveryFragment fragment;

    RecoveryButtonClickListener(RecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The value is stored on the fragment before the checks, so sendRecovery reads this
        // trimmed address. An input of only spaces trims to empty and gets the enter-email toast.
        fragment.email = fragment.emailField.getText().toString().trim();
        // An empty address is reported before connectivity is tested.
        if (fragment.email.isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.msg_enter_email, Toast.LENGTH_SHORT).show();
        } else if (!App.getInstance().isConnected()) {
            Toast.makeText(fragment.getActivity(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
        } else {
            fragment.sendRecovery();
        }
    }
}
