/*
 * Shows one of five HTML pages bundled in the app's assets, picked by the "type" string extra of
 * the launching intent, and sets the matching screen title. onCreate first sets up the WebView,
 * with JavaScript and DOM storage on, zoom off and no cache, then wires the back button and loads
 * the chosen page.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class LoadWebViewActivity extends ActivityBase {

    private WebView webView;
    private TextView titleView;
    private String type;
    /**
     * Type codes "1" to "5" map in order to about us, terms of use, subscription rules, privacy
     * policy and house rules.
     */
    private String aboutUsType = "1";
    private String termsType = "2";
    private String subscriptionType = "3";
    private String privacyType = "4";
    private String houseRulesType = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadwebview);

        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With no cache, each visit reads the asset page afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        findViewById(R.id.iv_back).setOnClickListener(new WebViewCloseClickListener(this));

        // The launching intent must carry this extra; a value outside "1" to "5" matches no
        // branch, so no title, page or chrome client is set.
        type = getIntent().getStringExtra("type");
        if (type.equals(aboutUsType)) {
            titleView.setText(getString(R.string.aboutus));
            webView.loadUrl("file:///android_asset/www/AboutUs.html");
            // Each branch attaches its own chrome client bound to this activity after starting the
            // load.
            webView.setWebChromeClient(new LoadWebViewChromeClient(this));
        } else if (type.equals(termsType)) {
            titleView.setText(getString(R.string.termsofuse));
            webView.loadUrl("file:///android_asset/www/Terms Of Use.html");
            webView.setWebChromeClient(new LoadWebViewChromeClient(this));
        } else if (type.equals(subscriptionType)) {
            titleView.setText(getString(R.string.subscriptionrules));
            webView.loadUrl("file:///android_asset/www/dingyueguize.html");
            webView.setWebChromeClient(new LoadWebViewChromeClient(this));
        } else if (type.equals(privacyType)) {
            titleView.setText(getString(R.string.privacypolicy));
            webView.loadUrl("file:///android_asset/www/Privacy Policy.html");
            webView.setWebChromeClient(new LoadWebViewChromeClient(this));
        } else if (type.equals(houseRulesType)) {
            titleView.setText(getString(R.string.platformcode));
            webView.loadUrl("file:///android_asset/www/House of Rules.html");
            webView.setWebChromeClient(new LoadWebViewChromeClient(this));
        }

    }

}
