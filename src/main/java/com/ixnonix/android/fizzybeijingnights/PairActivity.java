/*
 * Supplies HostActivity with a new PairFragment to show and the string resource for the screen
 * title.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.fragment.PairFragment;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts PairFragment, the pairing announcements.
 */
public class PairActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new PairFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_pair;
    }
}
