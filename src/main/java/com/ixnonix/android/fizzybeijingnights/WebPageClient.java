/*
 * Drives the WebViewActivity's loading, content and error states from WebView page events, and
 * keeps link navigation inside the same view.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebPageClient extends WebViewClient {


    final WebViewActivity activity;


    WebPageClient(WebViewActivity a)
    {
        this.activity = a;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading the URL here and returning true tells the WebView the app has handled it, so
        // navigation stays in this view.
        view.loadUrl(url);
        return true;
    }


    @Override
    public void onPageFinished(WebView webView, String url)
    {

        /*
         * Page loaded
         */
        activity.showContent();

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {

            /*
             * Page started loading
             */
        activity.showLoading();

    }


    /**
     * Switches to the error state and shows the WebView's error description as a short toast,
     * using the application context.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {

        /*
         * Page failed to load
         */
        activity.showError();

        /*
         * Show an error message
         */
        Toast.makeText(activity.getApplicationContext(), description, Toast.LENGTH_SHORT).show();

    }


}
