/*
 * Opens this app's own details page in the com.android.vending store app. If starting that intent
 * throws any exception, the installgoogle toast is posted to the UI thread instead.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final FizzySetingFragment fragment;

    RateAppClickListener(FizzySetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id="+fragment.getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getContext().startActivity(goToMarket);
        }
        catch(Exception ex)
        {
            // Only the fragment's activity is used here, to reach runOnUiThread.
            fragment.getActivity().runOnUiThread(new InstallGoogleToastRunnable(this));
        }
    }
}
