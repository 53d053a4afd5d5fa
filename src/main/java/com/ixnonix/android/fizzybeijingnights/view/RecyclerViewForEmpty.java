/*
 * Keeps one EmptyViewObserver, built with this view, registered on whichever adapter is current:
 * setAdapter moves it from the old adapter to the new one. Both setAdapter and setEmptyView call
 * its onChanged at once, so the state is checked without waiting for a data change, and the two
 * setters can be called in either order.
 */
package com.ixnonix.android.fizzybeijingnights.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that swaps itself for an empty-state view while its adapter has no items
 * (EmptyViewObserver does the swap on each full data change).
 */
public class RecyclerViewForEmpty extends RecyclerView {

    /**
     * Null until setEmptyView.
     */
    View emptyStateView;
    private final EmptyViewObserver observer = new EmptyViewObserver(this);

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        emptyStateView = emptyView;
        if (getAdapter() != null) {
            observer.onChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering first keeps the old adapter's changes from reaching this view's
            // observer.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            // The observer reads emptyStateView, so the first check needs the empty view set.
            if (emptyStateView != null) {
                observer.onChanged();
            }
        }
    }
}
