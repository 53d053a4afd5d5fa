package com.ixnonix.android.fizzybeijingnights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On any broadcast, refreshes the bottom navigation badges from the app's counters.
 */
class MainActivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onReceive( Context context, Intent broadcast ) {

        activity.updateNavBadges();

    }
}
