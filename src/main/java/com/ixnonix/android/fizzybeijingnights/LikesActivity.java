/*
 * Hosts one fragment in container_body under a toolbar with an up arrow. On first launch it
 * creates a new LikesFragment and sets the toolbar title. On recreation it takes the fragment back
 * from the saved bundle through the fragment manager. onSaveInstanceState stores that fragment
 * under "currentFragment" so that onCreate can find it again. Both back and the up arrow close the
 * activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class LikesActivity extends ActivityBase
{
    Toolbar toolbar;
    Fragment fragment;
    Boolean restored = false;

    /**
     * Closes the activity outright rather than going through the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        FragmentManager fragmentManager;
        // A non-null bundle means the activity is being recreated, so the fragment saved under
        // "currentFragment" is reused instead of building a new one.
        if (savedInstanceState != null) {
            fragmentManager = getSupportFragmentManager();
            fragment = fragmentManager.getFragment(savedInstanceState, "currentFragment");
            restored = savedInstanceState.getBoolean("restore");
        } else {
            fragment = new LikesFragment();
            // The title is set only on first launch; a recreated activity does not set it here.
            getSupportActionBar().setTitle(R.string.title_activity_likes);
            restored = false;
        }

        fragmentManager = getSupportFragmentManager();
        // replace swaps whatever sits in container_body for the new or restored fragment.
        fragmentManager.beginTransaction()
                .replace(R.id.container_body, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the toolbar's up arrow, enabled in onCreate; it closes the activity
            // like back does.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "currentFragment" must match the one onCreate reads.
        outState.putBoolean("restore", true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.putFragment(outState, "currentFragment", fragment);
    }
}
