/*
 * Hosts HotgameFragment and forwards the choice made in HotgameSettingsDialog to
 * HotgameFragment.applySettings, which reloads the profile list.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.android.fizzybeijingnights.dialogs.HotgameSettingsDialog;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts HotgameFragment and passes the settings dialog's choice on to it.
 */
public class HotgameActivity extends HostActivity implements HotgameSettingsDialog.ActionListener {

    @Override
    protected Fragment newFragment() {
        return new HotgameFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_hotgame;
    }

    /**
     * The cast relies on the hosted fragment being the HotgameFragment that newFragment created or
     * that HostActivity restored. spinnerPosition is an index into HotgameFragment.DISTANCES.
     */
    @Override
    public void onHotgameSettingsChange(int filter, int spinnerPosition, int rangeStart, int rangeEnd) {
        ((HotgameFragment) fragment).applySettings(filter, spinnerPosition, rangeStart, rangeEnd);
    }
}
