package com.ixnonix.android.fizzybeijingnights.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a list and its empty-state view in step: on a full data change it shows exactly one of
 * them, depending on whether the adapter has items.
 */
class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewForEmpty emptyView;

    EmptyViewObserver(final RecyclerViewForEmpty emptyView) {
        super();
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        // Only onChanged is overridden, so range insert and remove notifications leave both views
        // as they are. An adapter must already be attached, because getAdapter is read here.
        if (emptyView.getAdapter().getItemCount() == 0) {
            emptyView.emptyStateView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        else {
            emptyView.emptyStateView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
