/*
 * Click handler for the disable-ads button. It checks the App balance before asking
 * UpgradesFragment to start the request.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Starts the ad-free upgrade upgrade only when the balance covers its price (200 credits); otherwise shows
 * the not-enough-credits message.
 */
class DisableAdsClickListener implements View.OnClickListener {

    final UpgradesFragment fragment;

    DisableAdsClickListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A balance of exactly 200 passes; a balance of 199 shows the error toast instead.
        if (App.getInstance().getBalance() >= 200) {
            fragment.requestDisableAds();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_credits), Toast.LENGTH_SHORT).show();
        }
    }
}
