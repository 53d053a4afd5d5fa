package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts BlackListFragment, the list of blocked users.
 */
public class BlackListActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new BlackListFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_blacklist;
    }
}
