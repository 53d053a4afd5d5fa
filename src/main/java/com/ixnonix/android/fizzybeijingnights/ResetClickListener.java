package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final RegisterActivity.MyViewPagerAdapter adapter;

    ResetClickListener(RegisterActivity.MyViewPagerAdapter myViewPagerAdapter) {
        adapter = myViewPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // Clearing the selection to 0 and then redrawing shows the step with nothing
        // chosen.
        adapter.registerActivity.selectedValue = 0;
        adapter.registerActivity.updateView();
    }
}
