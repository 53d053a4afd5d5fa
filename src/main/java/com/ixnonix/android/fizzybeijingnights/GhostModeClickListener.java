/*
 * Compares the balance cached in App with the fixed price of 100 before calling
 * UpgradesFragment.requestGhostMode; the same cost of 100 is sent by GhostModeRequest.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Starts the ghost mode upgrade only when the balance covers its price (100 credits); otherwise shows
 * the not-enough-credits message.
 */
class GhostModeClickListener implements View.OnClickListener {

    final UpgradesFragment fragment;

    GhostModeClickListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Example: a balance of exactly 100 passes, while 99 shows the error toast.
        if (App.getInstance().getBalance() >= 100) {
            fragment.requestGhostMode();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_credits), Toast.LENGTH_SHORT).show();
        }
    }
}
