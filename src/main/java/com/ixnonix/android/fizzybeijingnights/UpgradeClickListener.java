/*
 * Starts the pro mode purchase from the upgrades screen when the app's stored credit balance
 * covers it, and otherwise tells the user that credits are short.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class UpgradeClickListener implements View.OnClickListener {

    final UpgradesFragment fragment;

    UpgradeClickListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // the upgrade costs 170 credits
        if (App.getInstance().getBalance() >= 170) {

            fragment.requestProMode();

        } else {
            // A balance of 169 lands here, while 170 or more goes to requestProMode.
            Toast.makeText(fragment.getActivity(),fragment.getString(R.string.error_credits), Toast.LENGTH_SHORT).show();
        }
    }
}
