package com.ixnonix.android.fizzybeijingnights.view;

import android.view.View;

/**
 * Passes adapter tab clicks on to the owning TabButtonRecyclerView's listener and drops the
 * clicked view; that listener must be set before a tab is tapped.
 */
class TabButtonClickBridge implements TabButtonAdapter.TabItemClickListener {
    final TabButtonRecyclerView view;

    TabButtonClickBridge(TabButtonRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position, TabItem item) {
        this.view.onItemViewClickListener.onItemClick(position, item);
    }
}
