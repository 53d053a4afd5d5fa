/*
 * Hosts one ProfileFragment in container_body and routes the two chooser dialogs' source choices
 * to it: onGallery and onCamera pass kind 0 for the profile photo, and the cover callbacks pass
 * kind 1. When the activity is recreated it reuses the fragment the FragmentManager restored
 * instead of making a new one. The home button finishes the activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.CoverChooseDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.ImageChooseDialog;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts ProfileFragment for the "profileId" extra, and passes the photo and cover source choices to it.
 */
public class ProfileActivity extends ActivityBase implements ImageChooseDialog.ImageChooseListener,
        CoverChooseDialog.CoverChooseListener {

    /** Told when a like of the profile was answered. */
    interface LikeCallback {
        void onLikeChanged();
    }

    ProfileFragment fragment;
    /**
     * Created together with the activity and bound to it through ProfileLikeCallback.
     */
    final LikeCallback likeCallback = new ProfileLikeCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.profile);
        // After recreation the manager has already restored the old fragment, so it is looked up
        // and reused, which keeps its state instead of replacing it with a blank one.
        if (savedInstanceState != null) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.container_body);
            fragment = (ProfileFragment) f;
        }
        // Also covers a restored state whose container holds no fragment, and the first launch.
        if (fragment == null) {
            fragment = new ProfileFragment();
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

    @Override
    public void onGallery() {
        // These callbacks rely on onCreate having set fragment; the kind argument selects photo
        // (0) or cover (1) in the fragment's request codes.
        fragment.imageFromGallery(0);
    }

    @Override
    public void onCamera() {
        fragment.imageFromCamera(0);
    }

    @Override
    public void coverFromCamera() {
        fragment.imageFromCamera(1);
    }

    @Override
    public void coverFromGallery() {
        fragment.imageFromGallery(1);
    }
}
