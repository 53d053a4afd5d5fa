/*
 * Drives swipe-only gestures for a RecyclerView card stack through ItemTouchHelper. Movement flags
 * allow a horizontal swipe only on the view at the last adapter position. onChildDraw tilts that
 * view in proportion to its drag and forwards dX. onSwiped hands the finished swipe on, and
 * clearView removes the tilt when the view is released.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback for the card stack of OverLayCardLayoutManager: only the top card (the
 * last adapter item) can be swiped, left or right. While it is dragged the card tilts and the
 * listener hears the offset; a finished swipe is reported with its position and direction
 * (ItemTouchHelper.LEFT or RIGHT). Removing the item is the listener's job.
 */
public class SwipeCardCallback extends ItemTouchHelper.Callback {

    public interface OnSwipeListener {
        void onSwiped(int position, int direction);

        void onSwiping(RecyclerView.ViewHolder viewHolder, float dX);
    }

    /** Degrees of tilt at a full card-width drag. */
    private static final float MAX_ROTATION = 15f;

    /**
     * Package-private so CardSwipeCallback can report button swipes through it; while null, swipes
     * and drags are not reported.
     */
    OnSwipeListener swipeListener;

    public void setSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Drag directions are 0, so cards cannot be reordered, and any card other than the last
        // gets no swipe flags at all.
        boolean top = adapter != null && viewHolder.getAdapterPosition() == adapter.getItemCount() - 1;
        return makeMovementFlags(0, top ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // This is never reached in practice, since no drag directions are allowed.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (swipeListener != null && position != RecyclerView.NO_POSITION) {
            swipeListener.onSwiped(position, direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Flooring the width at 1 avoids dividing by zero before layout. The tilt is clamped:
            // with width 1080, dX 540 gives 7.5 degrees and dX 2000 gives the full 15.
            float width = Math.max(1, recyclerView.getWidth());
            viewHolder.itemView.setRotation(MAX_ROTATION * Math.max(-1f, Math.min(1f, dX / width)));
            if (swipeListener != null) {
                swipeListener.onSwiping(viewHolder, dX);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super.clearView resets translation but not rotation, so the tilt set in onChildDraw is
        // cleared here. Without it, a reused view would stay tilted.
        viewHolder.itemView.setRotation(0f);
    }
}
