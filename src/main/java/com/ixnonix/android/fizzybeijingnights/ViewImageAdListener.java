package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.view.View;

class ViewImageAdListener extends com.google.android.gms.ads.AdListener {
	final ViewImageFragment viewImageFragment;
	ViewImageAdListener (ViewImageFragment viewImageFragment) {
		this.viewImageFragment = viewImageFragment;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Code to be executed when an ad request fails.
		super.onAdFailedToLoad(errorCode);
		// GONE lets the failed ad take no space in the layout.
		viewImageFragment.adContainer.setVisibility(View.GONE);
		Log.e("ADMOB","onAdFailedToLoad");
	}
	
	@Override
	public void onAdLoaded() {
		// Code to be executed when an ad finishes loading.
		super.onAdLoaded();
		// The container is shown once the ad has loaded.
		viewImageFragment.adContainer.setVisibility(View.VISIBLE);
		Log.e("ADMOB","onAdLoaded");
	}
}
