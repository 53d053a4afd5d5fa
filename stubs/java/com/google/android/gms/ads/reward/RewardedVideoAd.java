// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads rewarded video),
// obtained from MobileAds.getRewardedVideoAdInstance.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Lacks the SDK's listener, pause, resume and destroy methods.
 */
public interface RewardedVideoAd {

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
