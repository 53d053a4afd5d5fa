/*
 * Waits two seconds on a background thread, then opens the main app activity and finishes the
 * splash screen so Back does not return to it. If the thread is interrupted during the wait, the
 * stack trace is printed and no navigation happens.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.AppActivity;

class SplashToAppThread extends Thread {
    final SplashActivity activity;
    SplashToAppThread(SplashActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(2000);

            // The intent is declared final so the runnable posted to the main thread can capture
            // it.
            final Intent intent = new Intent(this.activity,
                    AppActivity.class);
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
