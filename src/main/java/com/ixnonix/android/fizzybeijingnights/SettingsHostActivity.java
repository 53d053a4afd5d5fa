/*
 * Gives each preference screen the same frame: the container layout, a toolbar used as the action
 * bar with an up arrow and the subclass's title, and the subclass's framework fragment in
 * container_body. Subclasses only supply titleId and newPreferenceFragment. The up arrow finishes
 * the activity instead of navigating to a parent.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The host of one preference screen (SupportActivity's pattern): a toolbar with an up button and the
 * screen's framework fragment in container_body; the fragment manager puts it back after a re-creation.
 * The settings forms are support fragments and use HostActivity.
 */
public abstract class SettingsHostActivity extends ActivityBase {
    Toolbar toolbar;

    protected abstract int titleId();

    protected abstract android.app.Fragment newPreferenceFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(titleId());

        // On re-creation the framework fragment manager has already restored the fragment.
        // Replacing it again would build a second instance and lose its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container_body, newPreferenceFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
