/*
 * Fills in the two hooks of HostActivity: the fragment to host, created fresh each time it is
 * asked for, and the string resource used as the title.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts LocationFragment, the prompt to switch location on; it finishes with RESULT_OK on return from the settings.
 */
public class LocationActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new LocationFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_location;
    }
}
