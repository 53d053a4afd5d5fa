/*
 * Opens the full image screen for a tapped photo in the profile gallery; long clicks do nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Image;

class ProfileImageClickListener implements GalleryAdapter.OnGalleryItemClickListener {
	private final ProfileFragment fragment;

	ProfileImageClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes fragment.photos directly, so it must match that list's order.
		Image image = fragment.photos.get(position);
		Intent intent = new Intent(fragment.getActivity(), ViewImageActivity.class);
		// Only the image id is passed; the image screen works from that id.
		intent.putExtra("itemId", image.getId());
		fragment.startActivity(intent);
	}

	@Override
	public void onItemLongClick(View v, int position) {
	}
}
