// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): ad events of an AdView.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
