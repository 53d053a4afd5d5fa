/*
 * Hosts one fragment in container_body for the password recovery screen and forwards activity
 * results to it. The fragment is stored in the saved state under "currentFragment", so recreation
 * reuses the same instance. Back finishes the activity at once.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class RecoveryActivity extends ActivityBase {
    Fragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded explicitly through the stored field, after the activity's own
        // handling.
        this.fragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recovery);
        if (bundle != null) {
            // Reads back the instance that onSaveInstanceState stored under the same key, instead
            // of building a new fragment.
            this.fragment = getSupportFragmentManager().getFragment(bundle, "currentFragment");
        } else {
            this.fragment = createFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, this.fragment).commit();
    }

    /** The hosted fragment; LoginActivity and SignupActivity host theirs the same way. */
    Fragment createFragment() {
        return new RecoveryFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getSupportFragmentManager().putFragment(bundle, "currentFragment", this.fragment);
    }
}
