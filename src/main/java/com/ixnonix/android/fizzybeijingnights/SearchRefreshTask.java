/*
 * Runnable that starts the preload search only if the fragment is attached, is not restoring
 * state, and has preload enabled.
 */
package com.ixnonix.android.fizzybeijingnights;

class SearchRefreshTask implements Runnable{

    final SearchFragment fragment;

    SearchRefreshTask(SearchFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void run() {
        if(fragment.isAdded() && fragment.restore == false && fragment.preload == true) {
            fragment.preloadSearch();
        }
    }
}
