/*
 * Screen that shows the referrals list; HostActivity asks it for the fragment to show and the
 * title resource to use.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts ReferralsFragment, the accounts that signed up with my referral id (it has a manifest entry).
 */
public class ReferralsActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        // A new fragment instance is made on every call.
        return new ReferralsFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_referrals;
    }
}
