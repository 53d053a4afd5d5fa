package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The host of one settings screen (SupportActivity's pattern): a toolbar with an up button and the
 * screen's fragment in container_body. Preference screens are framework fragments, the forms are
 * support fragments; the fragment manager puts either back after a re-creation.
 */
public abstract class SettingsHostActivity extends ActivityBase {
    Toolbar toolbar;

    protected abstract int titleId();

    /** A preference screen (framework fragment), or null when the screen is a support fragment. */
    protected android.app.Fragment newPreferenceFragment() {
        return null;
    }

    protected Fragment newFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(titleId());

        if (savedInstanceState == null) {
            android.app.Fragment preferences = newPreferenceFragment();
            if (preferences != null) {
                getFragmentManager().beginTransaction().replace(R.id.container_body, preferences).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.container_body, newFragment()).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
