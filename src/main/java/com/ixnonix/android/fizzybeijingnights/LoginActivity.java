package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts LoginFragment (SignupActivity: SignupFragment), the way RecoveryActivity hosts RecoveryFragment.
 */
public class LoginActivity extends ActivityBase {
    Fragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The Facebook login result reaches the fragment's CallbackManager through here.
        this.fragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        if (bundle != null) {
            this.fragment = getSupportFragmentManager().getFragment(bundle, "currentFragment");
        } else {
            this.fragment = createFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, this.fragment).commit();
    }

    Fragment createFragment() {
        return new LoginFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getSupportFragmentManager().putFragment(bundle, "currentFragment", this.fragment);
    }
}
