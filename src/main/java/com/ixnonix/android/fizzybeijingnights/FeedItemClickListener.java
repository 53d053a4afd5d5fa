/*
 * Opens ViewImageActivity for the gallery item that was tapped, passing that image's id under
 * "itemId"; long presses are ignored.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Image;

class FeedItemClickListener implements GalleryAdapter.OnGalleryItemClickListener {
    final StreamFragment fragment;

    FeedItemClickListener(StreamFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View v, int position) {
        // The position indexes straight into the fragment's items, and the cast needs the element
        // at that position to be an Image, or a ClassCastException is thrown.
        Image image = (Image) fragment.items.get(position);

        Intent intent = new Intent(fragment.getActivity(), ViewImageActivity.class);
        intent.putExtra("itemId", image.getId());
        fragment.startActivity(intent);

    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
