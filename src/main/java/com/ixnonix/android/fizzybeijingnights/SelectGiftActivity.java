/*
 * Supplies HostActivity with the gift catalogue fragment and its toolbar title. The fragment reads
 * the profileId extra from this activity's intent itself.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts SelectGiftFragment, the gift catalogue; long extra "profileId" = the profile the gift goes to.
 */
public class SelectGiftActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new SelectGiftFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_select_gift;
    }
}
