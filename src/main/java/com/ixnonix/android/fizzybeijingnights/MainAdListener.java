package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Hides MainActivity's ad view when loading fails and shows it again from onAdLoaded().
 */
class MainAdListener extends AdListener
{
  MainAdListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    // 8 is View.GONE, so the failed ad takes no layout space.
    this.activity.adView.setVisibility(8);
    Log.e("ADMOB", "onAdFailedToLoad");
  }

  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
    // 0 is View.VISIBLE.
    this.activity.adView.setVisibility(0);
    Log.e("ADMOB", "onAdLoaded");
  }

  final MainActivity activity;
}
