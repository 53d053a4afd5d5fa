/*
 * Screen for the credits top-up history, giving HostActivity a RefillListFragment and the refill
 * list title.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts RefillListFragment, the credits top-up history (its manifest entry joins it).
 */
public class RefillListActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        // A new fragment instance is made each time HostActivity asks.
        return new RefillListFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_refill_list;
    }
}
