/*
 * The activity holds exactly one ViewImageFragment in the container and acts as the listener for
 * the comment-delete and photo-report dialogs. The dialogs answer to the activity, and it forwards
 * each answer to that fragment. The fragment field must be set in onCreate before any dialog
 * answer arrives.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.CommentDeleteDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoReportDialog;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts ViewImageFragment for the "itemId" extra and passes the answers of its dialogs to it.
 */
public class ViewImageActivity extends ActivityBase implements CommentDeleteDialog.CommentDeleteListener,
        PhotoReportDialog.PhotoReportListener {

    ViewImageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // After recreation, the fragment manager has already restored the fragment. Looking it up
        // by container id avoids stacking a second copy on top of it.
        if (savedInstanceState != null) {
            fragment = (ViewImageFragment) getSupportFragmentManager().findFragmentById(R.id.container_body);
        }
        // Also covers a saved state whose container holds no fragment.
        if (fragment == null) {
            fragment = new ViewImageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled in onCreate, simply closes this screen rather than navigating to a
        // parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCommentDelete(int position) {
        // No range check is made here; the fragment ignores positions outside its comment list.
        fragment.onCommentDelete(position);
    }

    @Override
    public void onReport(int position, int reason) {
        // Only the reason is passed on; the position argument is dropped, because the fragment
        // reports the item it shows.
        fragment.report(reason);
    }
}
