/*
 * Click handler that closes the about screen: any click calls finish on the AboutUsActivity it was
 * built with.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {

    private final AboutUsActivity activity;

    AboutUsCloseListener(AboutUsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
