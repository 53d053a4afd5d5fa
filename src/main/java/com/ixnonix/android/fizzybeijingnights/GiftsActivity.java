/*
 * Supplies HostActivity with a GiftsFragment and the gifts title; the fragment reads profileId
 * from this activity's intent.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts GiftsFragment, the received gifts of long extra "profileId" (0 = own); started by ProfileFragment.showGifts.
 */
public class GiftsActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new GiftsFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_gifts;
    }
}
