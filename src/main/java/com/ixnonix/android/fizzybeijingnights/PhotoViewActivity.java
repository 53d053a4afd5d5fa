/*
 * Full-screen photo viewer. onCreate sets up the toolbar with an up arrow and an empty title, then
 * requests the "imgUrl" extra through App's image loader with a PhotoImageListener bound to this
 * activity. The progress bar stays visible until onPhotoLoaded hides it, and that happens at once
 * when the extra is missing or empty. The home button finishes the activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the image of the "imgUrl" extra full screen, zoomable.
 */
public class PhotoViewActivity extends ActivityBase {

    ImageView photoView;
    PhotoViewAttacher photoViewAttacher;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        photoView = (ImageView) findViewById(R.id.photo_view);
        progressBar = (ProgressBar) findViewById(R.id.photo_progress);
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // A null or empty URL skips the loader entirely, so the spinner does not hang with nothing
        // to wait for.
        if (imgUrl != null && imgUrl.length() > 0) {
            App.getInstance().getImageLoader().get(imgUrl, new PhotoImageListener(this));
        } else {
            onPhotoLoaded();
        }
    }

    /**
     * Package-private so that listeners in this package can end the spinner. It only hides the
     * progress bar and does not touch the image view.
     */
    void onPhotoLoaded() {
        progressBar.setVisibility(View.GONE);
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
