/*
 * A Runnable that starts StreamFragment's stream load and shows the loading message, but only if
 * the fragment is attached and not being restored from saved state.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.fizzybeijingnights.android.R;

class FeedLoadRunnable implements Runnable {
    final StreamFragment fragment;

    FeedLoadRunnable(StreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both conditions are checked when the runnable runs, not when it is built, so a fragment
        // that has been detached by then is left alone.
        if(fragment.isAdded() && !fragment.restoring) {
            fragment.showMessage( fragment.getText(R.string.msg_loading_2).toString());
            fragment.loadStream();
        }
    }
}
