package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BlacklistErrorListener implements Response.ErrorListener {
    final BlackListFragment fragment;

    BlacklistErrorListener(BlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.pageCount = 0;
            fragment.onItemsLoaded();
        } else {
            Log.e("ERROR", "BlackListFragment Not Added to Activity");
        }
    }
}
