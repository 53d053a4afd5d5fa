/*
 * Screen that hosts DeactivateFragment; HostActivity takes the toolbar title and the fragment from
 * the two hooks below.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Deactivation of the account with its password (DeactivateFragment).
 */
public class DeactivateActivity extends HostActivity {

    @Override
    protected int titleId() {
        return R.string.settings_deactivate;
    }

    @Override
    protected Fragment newFragment() {
        return new DeactivateFragment();
    }
}
