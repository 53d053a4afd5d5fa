package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts AddPhotoFragment; returns RESULT_OK once an item was published.
 */
public class AddPhotoActivity extends ActivityBase {

    AddPhotoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_add_photo);
        if (savedInstanceState != null) {
            fragment = (AddPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
        }
        if (fragment == null) {
            fragment = new AddPhotoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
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
