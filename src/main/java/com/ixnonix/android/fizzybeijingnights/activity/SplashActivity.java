package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * enter APP
 */
public class SplashActivity extends ActivityBase {
    private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Intent intent = getIntent();
		// Decide if you should finish this Activity because the user has
		// reopened the app from the home screen.
		// Usually, the app will close completely with the back button, but the
		// app keeps running in the background if the user has hit the home
		// button. This method is intended to avoid launching two instances of
		// your root activity if the user leaves the app with the home button,
		// and then re-opens the app from the app launcher.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}

        // The "fristRun" key must be spelled the same wherever this file is written.
        prefs = getSharedPreferences("lljc", Context.MODE_PRIVATE);
		
				// A missing flag counts as a first run, so a fresh install takes the guide thread.
				if(prefs.getBoolean("fristRun", true)) {
					new SplashToGuideThread(this).start();
				} else {
					new SplashToAppThread(this).start();
				}
	}
}
