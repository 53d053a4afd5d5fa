/*
 * Adds button-driven swipes to the card-stack callback. swipeLike and swipeNoLike call the
 * inherited swipe listener directly with the top card's position and RIGHT or LEFT. No drag or
 * animation from ItemTouchHelper is involved.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * The card-stack swipe callback plus the like / no-like buttons: swipeLike and swipeNoLike swipe
 * the top card right or left at once, through the same listener call as a finger swipe, so the
 * list has changed when they return.
 */
public class CardSwipeCallback extends SwipeCardCallback {

    public CardSwipeCallback() {
    }

    public void swipeLike(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.RIGHT);
    }

    public void swipeNoLike(RecyclerView recyclerView) {
        swipeTop(recyclerView, ItemTouchHelper.LEFT);
    }

    private void swipeTop(RecyclerView recyclerView, int direction) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter, an empty stack or no listener there is nothing to report, so the button
        // does nothing.
        if (adapter == null || adapter.getItemCount() == 0 || swipeListener == null) {
            return;
        }
        // The top card is the last adapter item; for example, 5 items gives position 4.
        swipeListener.onSwiped(adapter.getItemCount() - 1, direction);
    }
}
