/*
 * Mirrors the distance seek bar into the distance label and the activity's distance field.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.SeekBar;

/**
 * distance seek bar listener
 */

class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    FoundSettingActivity activity;
    DistanceSeekBarListener(FoundSettingActivity a) {this.activity = a;}
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each step is two units, so progress 25 shows and stores "50"; the value is kept as a
        // string for the request.
        activity.juliView.setText("" + i*2);
        activity.distance = String.valueOf(i*2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
