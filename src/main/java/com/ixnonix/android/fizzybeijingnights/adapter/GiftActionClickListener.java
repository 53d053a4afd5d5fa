/*
 * Passes the gift position stored in the clicked view's tag to the adapter's action callback. The
 * tag must be an Integer, and a listener must already be set.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

class GiftActionClickListener implements View.OnClickListener {

    final GiftListAdapter adapter;

    GiftActionClickListener(GiftListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.listener.action(position);
    }
};
