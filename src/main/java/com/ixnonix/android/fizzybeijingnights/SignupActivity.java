/*
 * Reuses all of RecoveryActivity's hosting and swaps in SignupFragment through createFragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

/**
 * Hosts SignupFragment the way RecoveryActivity hosts RecoveryFragment.
 */
public class SignupActivity extends RecoveryActivity {

    @Override
    Fragment createFragment() {
        return new SignupFragment();
    }
}
