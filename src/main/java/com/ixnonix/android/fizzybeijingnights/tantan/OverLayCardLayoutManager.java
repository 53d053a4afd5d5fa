/*
 * Positions RecyclerView items as a centred pile. Every layout pass scraps all views and re-adds
 * only the last MAX_SHOWN adapter items, each centred in the parent. It then scales and shifts
 * each item by its depth below the top card. Scrolling is never enabled, so item order alone
 * decides which card is on top.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the cards out on top of each other, centred: the last adapter item is the top card and up
 * to three cards below it peek out, each a little smaller and lower than the one above.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    private static final int MAX_SHOWN = 4;
    private static final float SCALE_GAP = 0.05f;
    private final float translationGap;

    public OverLayCardLayoutManager(Context context) {
        // This is 12 dp in pixels; for example, density 2.0 gives 24 px per level.
        translationGap = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // With 10 items the loop lays out positions 6 to 9; with 2 items, 0 to 1. Views added
        // later draw above earlier ones, so position count - 1 ends up on top.
        for (int position = Math.max(0, count - MAX_SHOWN); position < count; position++) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            // Level is the depth below the top: level 0 stays full size, and level 3 is scaled to
            // 0.85 and moved down three translation gaps.
            int level = count - 1 - position;
            card.setScaleX(1 - SCALE_GAP * level);
            card.setScaleY(1 - SCALE_GAP * level);
            card.setTranslationY(translationGap * level);
        }
    }
}
