/*
 * Starts the server-side removal of one blocked user when a row's action button is tapped. With a
 * connection, it builds a BlacklistRemoveRequest and adds it to the App request queue. It passes
 * itself to the request and both reply listeners so they can reach the adapter and the captured
 * item. Without a connection, it only shows a short network error toast.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.BlacklistItem;
import com.ixnonix.fizzybeijingnights.android.R;

class BlacklistRemoveClickListener implements View.OnClickListener {
    final BlacklistAdapter adapter;
    final BlacklistItem item;

    BlacklistRemoveClickListener(BlacklistAdapter a, BlacklistItem i) {
        adapter = a;
        item = i;

    }

    @Override
    public void onClick(View v) {
        if (App.getInstance().isConnected()) {
            BlacklistRemoveRequest request = new BlacklistRemoveRequest(
                    this, 1, // POST
                    "https://api.app.example/api/v2/method/blacklist.remove.inc.php",
                    null,
                    new BlacklistRemoveResponseListener(this),
                    new BlacklistRemoveErrorListener(this));
            App.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(adapter.activity.getApplicationContext(),
                    adapter.activity.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }

    }
}
