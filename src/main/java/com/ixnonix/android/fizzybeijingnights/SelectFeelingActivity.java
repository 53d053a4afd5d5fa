/*
 * Screen that gives HostActivity a SelectFeelingFragment and the select-feeling title.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts SelectFeelingFragment; returns RESULT_OK with the chosen "feeling".
 */
public class SelectFeelingActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        // A new fragment instance is made each time HostActivity asks.
        return new SelectFeelingFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_select_feeling;
    }
}
