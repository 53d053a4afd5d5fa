package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.view.View;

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
    // Gone, so the failed ad takes no layout space.
    this.activity.adView.setVisibility(View.GONE);
    Log.e("ADMOB", "onAdFailedToLoad");
  }

  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
    this.activity.adView.setVisibility(View.VISIBLE);
    Log.e("ADMOB", "onAdLoaded");
  }

  final MainActivity activity;
}
