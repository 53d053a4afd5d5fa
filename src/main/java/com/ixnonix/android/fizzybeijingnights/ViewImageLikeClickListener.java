/*
 * Sends a like for the image shown in the view-image fragment when the device is online. When it
 * is offline, a network-error toast is shown instead.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class ViewImageLikeClickListener implements View.OnClickListener {
    final ViewImageFragment viewImageFragment;

    ViewImageLikeClickListener(ViewImageFragment fragment) {
        this.viewImageFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (App.getInstance().isConnected()) {
            // A null params map is passed because ItemLikeRequest builds its own body. The
            // response and error listeners are given this listener, so they can reach the
            // fragment.
            ItemLikeRequest request = new ItemLikeRequest(this, Request.Method.POST, "https://api.service-host.example/api/v2/method/images.like.inc.php", null, new ViewImageLikeResponseListener(this), new ViewImageLikeErrorListener(this));
            App.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this.viewImageFragment.getActivity(), this.viewImageFragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }

    }
}
