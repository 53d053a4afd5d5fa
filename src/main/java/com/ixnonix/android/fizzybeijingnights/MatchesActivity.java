/*
 * Hosts the matches list in a single fragment and restores it from saved state after recreation.
 * Back and the toolbar home button both go through navigateBack. When the activity was started
 * from a push message (the gcm extra), navigateBack clears the task's activities and opens the
 * main screen; otherwise it just finishes.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class MatchesActivity extends ActivityBase {

    Toolbar toolbar;
    Fragment currentFragment;
    Boolean isRestored = false;
    private Boolean fromGcm = false;

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (savedInstanceState != null) {
            // Restores the fragment saved under currentFragment. The title is set only on a fresh
            // start.
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
            isRestored = savedInstanceState.getBoolean("restore");
            fromGcm = savedInstanceState.getBoolean("gcm");
        } else {
            currentFragment = new MatchesFragment();
            getSupportActionBar().setTitle(R.string.title_activity_matches);
            isRestored = false;
            fromGcm = false;
        }

        // The intent extra decides fromGcm on every creation, replacing any value restored above;
        // it defaults to false.
        fromGcm = getIntent().getBooleanExtra("gcm",false);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_body, currentFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                navigateBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restore",true);
        outState.putBoolean("gcm",fromGcm);
        // putFragment needs currentFragment added to the fragment manager, which the replace in
        // onCreate does.
        getSupportFragmentManager().putFragment(outState,"currentFragment", currentFragment);
    }

    public void navigateBack() {
        if (fromGcm) {
            // finishAffinity closes this activity and the ones below it in the task, so the new
            // main screen has no earlier screens behind it.
            ActivityCompat.finishAffinity(this);
            Intent intent = new Intent(getApplicationContext(), FizzyMainActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
