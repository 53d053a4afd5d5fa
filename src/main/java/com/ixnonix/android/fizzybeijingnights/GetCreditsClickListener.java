/*
 * Starts BalanceActivity through the fragment rather than its activity, so the result for request
 * code 1945 is delivered to UpgradesFragment's onActivityResult.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

/**
 * Opens the balance screen for result 1945; UpgradesFragment refreshes its labels when credits were bought.
 */
class GetCreditsClickListener implements View.OnClickListener {

    final UpgradesFragment fragment;

    GetCreditsClickListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BalanceActivity.class);
        fragment.startActivityForResult(intent, 1945);
    }
}
