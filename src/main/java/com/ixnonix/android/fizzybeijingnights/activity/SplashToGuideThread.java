/*
 * Waits two seconds on a background thread, then replaces the splash screen with the guide pages,
 * finishing the splash activity. An interrupt during the wait prints the stack trace and leaves
 * the splash screen showing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

class SplashToGuideThread extends Thread {
    final SplashActivity activity;
    SplashToGuideThread(SplashActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();

        try {
            sleep(2000);

            // Declared final so the runnable below can capture it.
            final Intent intent = new Intent(this.activity,
                    GuideActivity.class);
            // Started on the main thread: the thread only waits.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
