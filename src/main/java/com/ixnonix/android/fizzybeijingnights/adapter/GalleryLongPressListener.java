/*
 * Gesture callbacks for GalleryTouchListener's detector. Returning true from onSingleTapUp lets
 * the detector report a tap back to the touch listener. onLongPress finds the RecyclerView child
 * under the press and reports it, with its layout position, through onItemLongClick.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GalleryLongPressListener extends GestureDetector.SimpleOnGestureListener {

    final GalleryAdapter.GalleryTouchListener touchListener;
    final RecyclerView recyclerView;
    final GalleryAdapter.OnGalleryItemClickListener listener;

    GalleryLongPressListener(GalleryAdapter.GalleryTouchListener touchListener, RecyclerView recyclerView, GalleryAdapter.OnGalleryItemClickListener listener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A long press over empty space, or with no listener set, does nothing.
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildLayoutPosition(child));
        }
    }
}
