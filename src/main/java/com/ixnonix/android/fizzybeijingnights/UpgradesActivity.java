/*
 * Gives HostActivity UpgradesFragment through newFragment and the upgrades title string through
 * titleId.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts UpgradesFragment (opened from the menu's upgrades entry, no extras).
 */
public class UpgradesActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new UpgradesFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_upgrades;
    }
}
