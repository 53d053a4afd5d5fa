/*
 * Click handler for account deactivation that copies the password field into the fragment,
 * validates it, and calls deactivate only when a network connection is present.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class DeactivateClickListener implements View.OnClickListener {
    final DeactivateFragment fragment;

    DeactivateClickListener(DeactivateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The text is stored on the fragment before validation, so the fragment keeps the last
        // entered password even when validation fails.
        fragment.password = fragment.passwordField.getText().toString();
        // A failed validation ends the click without any further action in this method.
        if (fragment.validatePassword(fragment.password)) {
            if (App.getInstance().isConnected()) {
                fragment.deactivate();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
