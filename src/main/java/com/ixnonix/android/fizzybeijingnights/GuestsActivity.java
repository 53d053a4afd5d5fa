/*
 * Supplies HostActivity with a GuestsFragment and the guests title; all of the behaviour lives in
 * the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts GuestsFragment (menu: MenuGuestsClickListener).
 */
public class GuestsActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new GuestsFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_guests;
    }
}
