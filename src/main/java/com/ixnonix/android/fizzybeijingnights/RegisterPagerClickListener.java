/*
 * When tapped, moves RegisterActivity to its next page, reaching the activity through the pager
 * adapter's registerActivity field.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class RegisterPagerClickListener implements View.OnClickListener {

    final RegisterActivity.MyViewPagerAdapter adapter;
    RegisterPagerClickListener(RegisterActivity.MyViewPagerAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        adapter.registerActivity.showNextPage();
    }
}
