/*
 * Search box listener that copies the typed text into the search fragment and starts a search on
 * submit.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment1){
        fragment = fragment1;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        fragment.queryText = newText;
        // Returning false lets the SearchView apply its default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        //Handle when query is submitted
        fragment.queryText = query;
        fragment.searchFromInput();
        return false;
    }

};
