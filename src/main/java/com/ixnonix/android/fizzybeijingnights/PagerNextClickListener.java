/*
 * Forwards a click to the RegisterActivity held by the pager adapter, which moves the registration
 * pager on through showNextPage.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class PagerNextClickListener implements View.OnClickListener {
    final RegisterActivity.MyViewPagerAdapter pagerAdapter;

    PagerNextClickListener(RegisterActivity.MyViewPagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        pagerAdapter.registerActivity.showNextPage();


    }

}
