/*
 * WebChromeClient bound to the about activity; it keeps that reference but overrides no callbacks,
 * so the default handling applies.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.webkit.WebChromeClient;

class AboutUsWebChromeClient extends WebChromeClient {

    private final AboutUsActivity activity;

    AboutUsWebChromeClient(AboutUsActivity act) {
        super();
        this.activity = act;
    }
}
