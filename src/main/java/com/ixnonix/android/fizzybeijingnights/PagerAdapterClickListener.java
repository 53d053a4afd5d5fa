/*
 * Click handler on a registration pager page that moves the registration activity on to its next
 * page.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class PagerAdapterClickListener implements View.OnClickListener {
    final RegisterActivity.MyViewPagerAdapter adapter;

    PagerAdapterClickListener(RegisterActivity.MyViewPagerAdapter myViewPagerAdapter) {
        adapter = myViewPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.registerActivity.showNextPage();
    }
}
