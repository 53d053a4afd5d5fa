/*
 * Receives the photo from Volley's ImageLoader, sets it on the activity's photo view, attaches a
 * zoom handler to that view and tells the activity the photo has loaded; load errors are ignored.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoImageListener implements ImageLoader.ImageListener {

    PhotoImageListener(PhotoViewActivity a) {
        photoViewActivity = a;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public void onResponse(ImageLoader.ImageContainer response, boolean b) {
        photoViewActivity.photoView.setImageBitmap(response.getBitmap());
        // Built after the bitmap is set; each call replaces any earlier attacher with a new one.
        photoViewActivity.photoViewAttacher = new PhotoViewAttacher(photoViewActivity.photoView);
        photoViewActivity.onPhotoLoaded();
    }

    private PhotoViewActivity photoViewActivity;
}
