/*
 * Supplies HostActivity with the linked-services fragment and its toolbar title. The retained
 * fragment keeps its Facebook login callback and progress state when the activity is re-created.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts ServicesFragment (opened from the settings' services preference).
 */
public class ServicesActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new ServicesFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_services;
    }
}
