/*
 * Closes the city chooser by finishing its activity when the bound view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CityCloseClickListener implements View.OnClickListener {

    final ChooseCityActivity activity;

    CityCloseClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    // close city activity
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
