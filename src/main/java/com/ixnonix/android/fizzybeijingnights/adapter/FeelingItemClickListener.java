/*
 * Forwards a tap on one feeling cell to the adapter's listener, passing the tapped view, the
 * Feeling and the position captured when the cell was bound. When no listener is set, the tap is
 * dropped.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Feeling;

class FeelingItemClickListener implements View.OnClickListener {

    final FeelingAdapter adapter;
    final Feeling feeling;
    final int position;

    FeelingItemClickListener(FeelingAdapter adapter, Feeling feeling, int position) {
        this.adapter = adapter;
        this.feeling = feeling;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // send selected feeling in callback
        if (adapter.listener != null) adapter.listener.onFeelingClick(v, feeling, position);
    }
}
