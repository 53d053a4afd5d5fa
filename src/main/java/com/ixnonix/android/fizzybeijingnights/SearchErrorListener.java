/*
 * On a failed search request, ends the search through onSearchFinished() and shows a long error
 * toast, but only while SearchFragment is still attached to an activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Callback to handle search API error
 */
class SearchErrorListener implements Response.ErrorListener {
    final SearchFragment fragment;

    SearchErrorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // When detached, neither onSearchFinished() nor the toast runs, so the fragment's search
        // state is left as it was.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "SearchFragment Not Added to Activity");
            return;
        }
        fragment.onSearchFinished();
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
