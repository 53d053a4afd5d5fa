/*
 * Ends the loading state of one sticker thumbnail when Picasso finishes. Either outcome hides the
 * spinner and shows the image view. On failure the default sticker is set as well, so the row is
 * left neither blank nor spinning.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnonix.fizzybeijingnights.android.R;
import com.squareup.picasso.Callback;

class StickerImageCallback implements Callback {
    final StickerAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    StickerImageCallback(StickerAdapter a, ProgressBar p, ImageView image) {
        adapter = a;
        progressBar = p;
        imageView = image;

    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.sticker_default);
    }
}
