package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Runs the first feed load later on.
 */
class FeedLoadRunnable implements Runnable {
    final FeedFragment fragment;

    FeedLoadRunnable(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing if the fragment is no longer added when this runs, or if it is restoring.
        if(fragment.isAdded() && !fragment.restore) {
            fragment.showMessage( fragment.getText(R.string.msg_loading_2).toString());
            fragment.loadItems();
        }
    }
}
