/*
 * Supplies HostActivity with the send-gift fragment and its title. The fragment reads giftId,
 * giftTo, giftCost and imgUrl from this activity's intent.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts SendGiftFragment; extras giftId, giftTo, giftCost, imgUrl (from SelectGiftFragment, for result).
 */
public class SendGiftActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new SendGiftFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_send_gift;
    }
}
