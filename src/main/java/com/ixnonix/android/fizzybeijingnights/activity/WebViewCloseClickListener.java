/*
 * Closes the web view screen by finishing its activity when the bound view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {

    final LoadWebViewActivity activity;

    WebViewCloseClickListener(LoadWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
