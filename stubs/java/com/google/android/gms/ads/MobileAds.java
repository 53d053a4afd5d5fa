// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads): SDK set-up and the rewarded
// video instance. There is no ad network here, so a rewarded video never loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing, where the SDK starts itself here with the given application code.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                // No ad network: nothing is loaded, so isLoaded() stays false.
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show() {
                // Only a loaded ad can be shown; none ever is.
            }
        };
    }
}
