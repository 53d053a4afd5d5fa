package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.MyPhotoActionDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoActionDialog;
import com.ixnonix.android.fizzybeijingnights.model.Image;

/**
 * Opens ViewImageActivity for a tapped gallery image; a long press opens the photo's menu (remove in
 * the own gallery, report in another user's).
 */
class GalleryItemClickListener
  implements GalleryAdapter.OnGalleryItemClickListener
{
  GalleryItemClickListener(GalleryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    // position indexes fragment.items directly, so that list must be in the adapter's order.
    Image image = this.fragment.items.get(position);

    Intent intent = new Intent(this.fragment.getActivity(), ViewImageActivity.class);
    // The viewer reads the image id from the "itemId" extra.
    intent.putExtra("itemId", image.getId());
    this.fragment.startActivity(intent);
  }

  @Override
  public void onItemLongClick(View response, int position)
  {
    this.fragment.showPhotoDialog(this.fragment.profileId == App.getInstance().getId() ? new MyPhotoActionDialog() : new PhotoActionDialog(),
        position, "alert_dialog_photo_action");
  }

  final GalleryFragment fragment;
}
