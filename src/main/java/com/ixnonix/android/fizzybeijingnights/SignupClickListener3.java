/*
 * Starts sign-up from its button by calling signup on the owning fragment; the listener holds
 * nothing but that fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class SignupClickListener3 implements View.OnClickListener {
    SignupClickListener3(SignupFragment c) {
        signupFragment = c;
    }

    private SignupFragment signupFragment;

    @Override
    public void onClick(View v) {
        signupFragment.signup();
    }
}
