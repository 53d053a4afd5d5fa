/*
 * Reuses the hosting of RecoveryActivity and only changes which fragment createFragment returns.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

/**
 * Hosts LoginFragment the way RecoveryActivity hosts RecoveryFragment; activity results reach the
 * fragment, so the Facebook CallbackManager gets the login result.
 */
public class LoginActivity extends RecoveryActivity {

    @Override
    Fragment createFragment() {
        return new LoginFragment();
    }
}
