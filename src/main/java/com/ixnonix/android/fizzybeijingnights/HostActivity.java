/*
 * Subclasses supply only the fragment and the title id. onCreate builds the toolbar, restores or
 * creates the fragment and places it in container_body. onSaveInstanceState stores the fragment
 * under currentFragment so that the next onCreate can restore it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The host of one screen fragment (upgrades, services, gifts, refills, referrals, the social lists): a
 * toolbar with an up button and the fragment in container_body, kept across re-creation (LikedActivity's
 * pattern). The fragment reads its extras from this activity's intent.
 */
public abstract class HostActivity extends ActivityBase {
    Toolbar toolbar;
    Fragment fragment;

    protected abstract Fragment newFragment();

    protected abstract int titleId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(titleId());

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // After re-creation, the saved instance is reused so its state survives; newFragment
            // is called only when none was saved.
            fragment = fragmentManager.getFragment(savedInstanceState, "currentFragment");
        }
        if (fragment == null) {
            fragment = newFragment();
        }
        // replace clears whatever the container holds, including a fragment the manager restored
        // by itself, before showing this one.
        fragmentManager.beginTransaction().replace(R.id.container_body, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs a fragment that is already added; the check skips saving when the
        // commit has not yet run.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "currentFragment", fragment);
        }
    }
}
