/*
 * Shows a page bundled in the app assets inside a WebView, with the title taken from the aboutus
 * string. The back button uses AboutUsCloseListener, and the page gets a chrome client bound to
 * this activity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The About-Us page bundled in the assets (the "type" extra is "1", the same code as in
 * LoadWebViewActivity), with a close button.
 */
public class AboutUsActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadwebview);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.aboutus));
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the bundled page; wide viewport together with overview mode
        // fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new AboutUsWebChromeClient(this));
        webView.loadUrl("file:///android_asset/www/AboutUs.html");

        findViewById(R.id.iv_back).setOnClickListener(new AboutUsCloseListener(this));
    }
}
