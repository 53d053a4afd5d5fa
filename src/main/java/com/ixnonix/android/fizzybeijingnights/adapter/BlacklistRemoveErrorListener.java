package com.ixnonix.android.fizzybeijingnights.adapter;

import android.widget.Toast;

/**
 * Shows the request error's message as a long toast; the row stays in the list.
 */
class BlacklistRemoveErrorListener implements c.a.a.s.a_2 {
    final BlacklistRemoveClickListener clickListener;

    BlacklistRemoveErrorListener(BlacklistRemoveClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        Toast.makeText(clickListener.adapter.activity.getApplicationContext(),
                error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
