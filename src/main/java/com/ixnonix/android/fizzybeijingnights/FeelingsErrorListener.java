/*
 * Error callback of the mood page load; it closes the load through the fragment's normal
 * completion path.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed page load ends the loading state like an empty page.
 */
class FeelingsErrorListener implements Response.ErrorListener {
    final SelectFeelingFragment fragment;

    FeelingsErrorListener(SelectFeelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure that arrives after detach is only logged, and the fragment's state is left as
        // it is.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "SelectFeelingFragment Not Added to Activity");
            return;
        }
        // pageSize is set before onLoadComplete, so that method sees a page of zero items.
        fragment.pageSize = 0;
        fragment.onLoadComplete();
    }
}
