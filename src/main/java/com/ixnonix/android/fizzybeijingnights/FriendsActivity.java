/*
 * Supplies HostActivity with a FriendsFragment and the friends title; the fragment reads the
 * profileId extra from this activity's intent.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts FriendsFragment (menu: OpenFriendsClickListener, extra profileId).
 */
public class FriendsActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new FriendsFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_friends;
    }
}
