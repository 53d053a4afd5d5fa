/*
 * Hosts a single GalleryFragment inside a toolbar screen and routes photo dialog callbacks to it.
 * The dialogs report delete, remove and report actions to this activity. Each callback casts
 * currentFragment to GalleryFragment and forwards the call unchanged. The fragment instance
 * survives recreation by being stored in and read back from the saved-state bundle under
 * "currentFragment".
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.MyPhotoActionDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoActionDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoDeleteDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoReportDialog;
import com.ixnonix.fizzybeijingnights.android.R;

public class GalleryActivity extends ActivityBase implements PhotoDeleteDialog.PhotoDeleteListener,
	PhotoReportDialog.PhotoReportListener,
    MyPhotoActionDialog.MyPhotoActionListener,
	PhotoActionDialog.PhotoActionListener {
	Toolbar toolbar;
	FloatingActionButton fabButton;

	/**
	 * Shared by every dialog callback below, which assume it is always a GalleryFragment; any
	 * other fragment type here would make those casts throw ClassCastException.
	 */
	Fragment currentFragment;

	Boolean restored = false;

	@Override
	public void onReport(int photoId, int userId) {
		((GalleryFragment) currentFragment).onReport(photoId, userId);
	}

	@Override
	public void onReport(int photoId) {
		((GalleryFragment) currentFragment).onReport(photoId);
	}

	@Override
	public void onBackPressed() {
		// Finishes outright instead of going through the default back handling, so pressing back
		// always leaves the gallery.
		GalleryActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

		fabButton = (FloatingActionButton) findViewById(R.id.fabButton);
		// The floating button is not used on this screen, so it is hidden from the start.
		fabButton.setVisibility(View.GONE);

		// On recreation, the same fragment instance saved in onSaveInstanceState is fetched back,
		// so the gallery keeps its state instead of starting a new one.
		if (savedInstanceState != null) {
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
			restored = savedInstanceState.getBoolean("restore");
		} else {
			currentFragment = new GalleryFragment();
			restored = false;
		}
		// Runs in both branches, putting either the restored or the new fragment into the
		// container.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container_body, currentFragment)
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
 		switch (item.getItemId()) {
			// The toolbar's up arrow closes the activity, the same as back.
			case android.R.id.home:
				finish();
				return true;	
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putBoolean("restore", true);
		// The key must match the one read in onCreate, or the restore returns no fragment.
		getSupportFragmentManager().putFragment(savedInstanceState, "currentFragment", currentFragment);
	}

	@Override
	public void onDelete(int photoId) {
		((GalleryFragment) currentFragment).onDelete(photoId);
	}

	@Override
	public void onRemove(int photoId) {
		((GalleryFragment) currentFragment).onRemove(photoId);
	}
}
