// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): an ad request, built with
// AdRequest.Builder. It carries nothing, since there is no ad network here.
package com.google.android.gms.ads;

public final class AdRequest {

    /** Error code passed to AdListener.onAdFailedToLoad when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
