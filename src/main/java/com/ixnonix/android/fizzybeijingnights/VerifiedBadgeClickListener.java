/*
 * Gate before the verified badge request: it compares App's cached balance with the price and
 * leaves the server call to requestVerifiedBadge.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Starts the verified badge upgrade only when the balance covers its price (150 credits); otherwise shows
 * the not-enough-credits message.
 */
class VerifiedBadgeClickListener implements View.OnClickListener {

    final UpgradesFragment fragment;

    VerifiedBadgeClickListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A balance of exactly 150 passes, while 149 shows the error and sends nothing.
        if (App.getInstance().getBalance() >= 150) {
            fragment.requestVerifiedBadge();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_credits), Toast.LENGTH_SHORT).show();
        }
    }
}
