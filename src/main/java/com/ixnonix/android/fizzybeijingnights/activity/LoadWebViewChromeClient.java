/*
 * Adds no behaviour to WebChromeClient.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.webkit.WebChromeClient;

/**
 * A plain WebChromeClient for every bundled page: the layout has no progress view to drive.
 */
class LoadWebViewChromeClient extends WebChromeClient {

    /**
     * The activity argument is neither stored nor used.
     */
    LoadWebViewChromeClient(LoadWebViewActivity act) {
    }
}
