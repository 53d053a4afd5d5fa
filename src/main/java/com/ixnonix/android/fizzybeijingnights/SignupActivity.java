package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

/**
 * Hosts SignupFragment the way LoginActivity hosts LoginFragment.
 */
public class SignupActivity extends LoginActivity {

    @Override
    Fragment createFragment() {
        return new SignupFragment();
    }
}
