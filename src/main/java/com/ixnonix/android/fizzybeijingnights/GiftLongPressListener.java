/*
 * A gesture listener that turns a long press on the RecyclerView into a gift long-click callback,
 * passing the touched child view and its adapter position.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GiftLongPressListener extends GestureDetector.SimpleOnGestureListener {
	final RecyclerView recyclerView;
	final SelectGiftFragment.GiftClickCallbacks listenerHolder;
	GiftLongPressListener(SelectGiftFragment.GiftClickCallbacks listenerHolder, RecyclerView recyclerView) {
		this.listenerHolder = listenerHolder;
		this.recyclerView = recyclerView;
	}
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true reports the tap as consumed.
        return true;
    }
    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Nothing is reported when the press lands outside every child or when the holder has no
        // callback set.
        if (child != null && listenerHolder.callback != null) {
        	listenerHolder.callback.onGiftLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
