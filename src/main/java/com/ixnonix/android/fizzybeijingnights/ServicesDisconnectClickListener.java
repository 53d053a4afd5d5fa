/*
 * Starts removing the Facebook link when the disconnect button is tapped, but only while online
 * and while no other services request is pending. Otherwise the tap does nothing and shows no
 * message.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Removes the Facebook link (only when online; the request's answer updates the screen).
 */
class ServicesDisconnectClickListener implements View.OnClickListener {
    final ServicesFragment fragment;

    ServicesDisconnectClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (App.getInstance().isConnected() && !fragment.loading) {
            fragment.disconnectFacebook();
        }
    }
}
