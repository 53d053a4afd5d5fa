package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

/**
 * Callback to handle items list API error
 */
class RefillListErrorListener implements c.a.a.s.a_2 {
    final RefillListFragment fragment;

    RefillListErrorListener(RefillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "RefillListFragment Not Added to Activity");
            return;
        }
        // Same finish as the success path. loadedCount is not reset here, so onLoadFinished sees
        // the previous reply's count.
        fragment.onLoadFinished();
    }
}
