/*
 * Shows a web page inside the app: the intent's url and title extras choose the page and the
 * toolbar title, and a WebView with JavaScript enabled loads App.backend(url). Three stacked
 * screens, error, loading and content, are switched by showError, showLoading and showContent.
 * WebPageClient is handed this activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class WebViewActivity extends ActivityBase {

    Toolbar toolbar;
    RelativeLayout errorScreen, loadingScreen, contentScreen;

    WebView webView;
    String title, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent intent = getIntent();

        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        getSupportActionBar().setTitle(title);

        errorScreen = findViewById(R.id.WebViewErrorScreen);
        loadingScreen = findViewById(R.id.WebViewLoadingScreen);
        contentScreen = findViewById(R.id.WebViewContentScreen);


        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebPageClient(this));

        webView.getSettings().setJavaScriptEnabled(true);

        // When offline, no load is attempted and the error screen is shown straight away.
        if (App.getInstance().isConnected()) {
            webView.loadUrl(App.backend(url));
        } else {
            showError();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each show method hides the other two screens and shows its own, so exactly one of the three
     * is visible after any call.
     */
    public void showContent() {
        errorScreen.setVisibility(View.GONE);
        loadingScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.VISIBLE);
    }

    public void showError() {
        loadingScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        errorScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.GONE);
        loadingScreen.setVisibility(View.VISIBLE);
    }


}
